/*
 * Asks SoundPlayer to play RawIds.bt once on each click, then forwards the clicked ItemView to the
 * list view's onItemClicked.
 */
package kr.co.sysavan.ngkiap_kr;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ItemListView listView;
    final ItemView item;
    
    ItemClickListener(ItemListView listView, ItemView item) {
        this.listView = listView;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
    	SoundPlayer.getInstance().playOnce(RawIds.bt);
    	listView.onItemClicked(item);
    }    
}
