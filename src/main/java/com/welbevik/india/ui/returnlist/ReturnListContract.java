/*
 * Pairs a returns list view, which is handed the fetched returns and told when to stop its refresh
 * indicator, with a presenter that fetches them.
 */
package com.welbevik.india.ui.returnlist;

import com.welbevik.india.pojo.ModelReturnHistory;
import com.welbevik.india.ui.base.BaseContract;
import com.welbevik.india.ui.base.BaseView;

import java.util.ArrayList;

/**
 * Contract between the returns list and its presenter.
 */
public interface ReturnListContract {

    interface ReturnListView extends BaseView {
        void setUpReturnList(ArrayList<ModelReturnHistory> returnHistories);

        void stopRefresh();
    }

    interface ReturnListPresenter extends BaseContract<ReturnListView> {
        void getReturnList();
    }
}
