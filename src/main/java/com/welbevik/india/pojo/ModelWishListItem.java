/*
 * One wish-list entry: the product id, the entry's own id, the full product record, and text for
 * the list id, store id, time added, description and quantity. Only the two ids and the product
 * record can be read back.
 */
package com.welbevik.india.pojo;

public class ModelWishListItem {

    private String productId = "";
    private String wishListItemId = "";
    /**
     * Created up front, so getProductDetail returns an object until a caller sets null; the
     * product id above is held apart and is not kept in step with this record.
     */
    private ModelProducts productDetail = new ModelProducts();
    private String wishListId = "";
    private String storeId = "";
    private String addedAt = "";
    private String description = "";
    private String qty = "";

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getWishListItemId() {
        return wishListItemId;
    }

    public void setWishListItemId(String wishListItemId) {
        this.wishListItemId = wishListItemId;
    }

    public ModelProducts getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ModelProducts productDetail) {
        this.productDetail = productDetail;
    }

    public void setWishListId(String wishListId) {
        this.wishListId = wishListId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setAddedAt(String addedAt) {
        this.addedAt = addedAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
