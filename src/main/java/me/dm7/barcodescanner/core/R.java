package me.dm7.barcodescanner.core;

/**
 * Resource ids used by the barcode scanner views.
 */
public final class R  {

	private R() {
	}

	public static final class id_2 {

        public static final int view_finder_view = 2131231825;

		public static final int camera_preview = 2131230902;

		private id_2() {
		}

	}

	public static final class color {
		
		public static final int viewfinder_border = 2131034319;
		public static final int viewfinder_laser = 2131034320;
		public static final int viewfinder_mask = 2131034321;

		private color() {
			
		}
	}
	
	public static final class integer {
		
		public static final int viewfinder_border_length = 2131296274;
		public static final int viewfinder_border_width = 2131296275;

		private integer() {
			
		}
	}
	
	public static final class layout {
		
       public static final int merge_camera_preview_view_finder = 2131427471;

		private layout() {
			
		}
	}
}
