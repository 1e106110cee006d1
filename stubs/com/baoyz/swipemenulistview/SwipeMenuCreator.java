// Stand-in for SwipeMenuListView's SwipeMenuCreator: fills the menu a row offers.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
