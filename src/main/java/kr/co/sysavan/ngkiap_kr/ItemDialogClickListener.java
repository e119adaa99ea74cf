/*
 * On any dialog button, whatever its index, clears ItemListView.threeGAlertEnabled, sets
 * downloadEnabled, and starts the next download for the item's boundItem.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.DialogInterface;

class ItemDialogClickListener implements DialogInterface.OnClickListener{
    final ItemListView listView;
    final ItemView item;
    
    ItemDialogClickListener(ItemListView listView, ItemView item) {
        this.listView = listView;
        this.item = item;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ItemListView.threeGAlertEnabled = false;
        ItemListView.downloadEnabled = true;            
        listView.startNextDownload(item.boundItem);
    }
    
    
}
