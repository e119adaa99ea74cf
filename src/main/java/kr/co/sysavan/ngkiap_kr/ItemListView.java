/*
 * Lays out one tile per catalog book in a four-column grid, followed by a closing slot image, and
 * steers DownloadManager from taps and status events. attach fills the grid before registering
 * this view as the download listener, so tiles exist before any status callback looks them up. A
 * tap opens a downloaded book in NGKPlayer, starts or confirms a download depending on network
 * type, or shows the store preview for an unavailable item. Static flags keep the network and
 * download gating shared by every instance for the life of the process.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import kr.co.sysavan.halib.ImageCache;
import kr.co.sysavan.halib.ImageDrawable;
import kr.co.sysavan.ngkplayer.NGKPlayer;
import kr.co.sysavan.sspatcher.FileStore;
import kr.co.sysavan.sspatcher.NetworkType;
import kr.co.sysavan.sspatcher.PatcherManager;

public class ItemListView extends RelativeLayout implements DownloadStateListener{
  
  Act_MainView mainView;
  
  /**
   * Holds books whose download came back invalid once; a second invalid result hides the book.
   * Tapping the book removes it from this set, which gives it one retry again.
   */
  HashSet<String> invalidIds = new HashSet<String>();
  
  /**
   * Maps each book id to its tile and is filled by populate. A later book with the same id
   * replaces the earlier entry.
   */
  HashMap<String, ItemView> itemViews = new HashMap<String, ItemView>();
  
  public ItemListView(Context context) {
    this(context, null);
  }

  public ItemListView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ItemListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  /**
   * Places four slots per row, starting at the top left. Slot 5 with size 238 and gap 24 is row 1,
   * column 1, so it lands at (262, 262).
   */
  Point calcSlotPosition(int slotIndex, int slotWidth, int slotHeight, int posGap) {
    int row = slotIndex / 4;
    int col = slotIndex % 4;
    return new Point(col*(slotWidth+posGap), row*(slotHeight+posGap));
  }
  
  void populate() {
    removeAllViews();
    ArrayList<Book> catalog = BookCatalog.getInstance().getBooks();
    ItemView child = null;
    
    for (int i = 0; i < catalog.size(); i++) {
      // Sizes are in 1024-wide design units; the scaleView call at the end converts the whole
      // grid.
      Point pos = calcSlotPosition(i, 238, 238, 24);
      child = new ItemView(getContext());
      child.setOnClickListener(new ItemClickListener(this, child));
      child.setSoundEffectsEnabled(false);
      Book item = catalog.get(i);
      itemViews.put(item.bookId, child);
      child.setBindingItem(item);
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(238, 238);
      lp.setMargins(pos.x, pos.y, 0, 0);
      addView(child, lp);
    }
    // The closing slot takes the index after the last book, so with two books it goes to slot 2 at
    // (524, 0).
    Point pos = calcSlotPosition(catalog.size(), 238, 238, 24);
    ImageView lastSlot = new ImageView(getContext());
    lastSlot.setImageDrawable(ImageDrawable.fromResource(ImageCache.getInstance(), getResources(), DrawableIds.last_slot, false, true));
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(238, 238);
    lp.setMargins(pos.x, pos.y, 0, 0);
    addView(lastSlot, lp);

    ViewScaler.scaleView(Act_MainView.screenLong/1024.0f, this, false);
  }

  /**
   * An id with no tile, including null, does nothing because the map lookup returns null.
   */
  void hideDownloadSpinner(String bookId) {
    View v = itemViews.get(bookId);
    if (v != null) {
      RelativeLayout spin = (RelativeLayout) v.findViewById(ViewIds.rl_download);
      ProgressBar spinView = (ProgressBar) spin.findViewById(ViewIds.pb_spin);
      spinView.setVisibility(View.GONE);
    }
  }
  
  public void attach(Act_MainView view) {
    mainView = view;
    populate();
    startDownloads();
  }

  /**
   * Does nothing for a tile without a book or for a book whose store entry is missing.
   */
  void onItemClicked(ItemView clicked) {
    if (clicked.boundItem != null) {
      StoreItem store = BookCatalog.getInstance().getStore(clicked.boundItem.storeId);
      if (store != null) {

        if (store.available) {
          if (clicked.boundItem.downloaded) {
            clicked.setSelected(true);
            
            pauseDownload();
            
            Intent intent = new Intent(mainView, NGKPlayer.class);
            String bookfile = FileStore.getInstance().getFilePath(AppConfig.language, clicked.boundItem.data.fileName);
            
            intent.putExtra("path",bookfile);
            mainView.startActivity(intent);
          }
          else {
            Boolean startDown = true;
            
            NetworkType networkType = PatcherManager.getInstance().getNetworkType();
            // On Wifi the download starts at once. On 3G with the alert enabled, downloads are
            // switched off and the yes button hands the tile to ItemDialogClickListener; with the
            // alert disabled the download starts directly. Airplane mode and no network only show
            // a toast.
            switch (networkType) {
            case Wifi:
              break;
            case ThreeG:
              if(threeGAlertEnabled){
                downloadEnabled = false;
                startDown = false;
                
                ItemDialogClickListener dialogListener = new ItemDialogClickListener(this, clicked);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(StringIds.threeg_download_alert).setPositiveButton(StringIds.yes, dialogListener).
                    setNegativeButton(StringIds.no, null).show();
              }
              break;
            case Airplane:
            case None:
              startDown = false;
              Toast.makeText(getContext(), StringIds.network_not_connected, Toast.LENGTH_LONG).show();
              break;
            }

            if (startDown) {
              startNextDownload(clicked.boundItem);
            }
          }
        }
        else {
          clicked.setSelected(true);
          mainView.showItemPreview(store);
        }
      }
    }
  }

  /**
   * Unhides the book and clears its invalid mark, then cancels whatever is downloading. Tapping
   * the book that is already downloading cancels it and shows the hold message without restarting.
   * Any other book starts after 500 ms through a Handler on the calling thread's looper.
   */
  void startNextDownload(Book clickedBook) {
    clickedBook.hidden = false;
    invalidIds.remove(clickedBook.bookId);
    
    boolean needStartDownload = false;
    Book currentBook = DownloadManager.getInstance().getCurrentBook();
    if (currentBook != null) {
      DownloadManager.getInstance().cancelDownload(currentBook);
      hideDownloadSpinner(currentBook.bookId);
      if (!currentBook.bookId.equals(clickedBook.bookId)) {
        // the current is different from the new, needStartDownload.
        needStartDownload = true;
      }
      else {
        // ... the same one?
        Toast.makeText(getContext(), StringIds.download_data_hold, Toast.LENGTH_LONG).show();
      }
    }
    else {
      needStartDownload = true;
    }
    
    if (needStartDownload) {
      new Handler().postDelayed(
          new DownloadStartRunnable(this, clickedBook), 500);
    }    
  }
  
  /**
   * Id of the book whose tile spinner is showing. When progress arrives for another book, the old
   * spinner is hidden first.
   */
  String downloadingId = null;
  /**
   * These flags are static, so all instances share them and they outlive any one view.
   */
  static boolean networkAlertShown = true;
  static boolean downloadEnabled = true;
  static boolean threeGAlertEnabled = true;
  
  @Override
  public void onStatusChanged(Book item, DownloadStatus status, int progressRatio) {
    try {
      if (item != null) {
        if (itemViews != null && itemViews.containsKey(item.bookId)) {
          View v = itemViews.get(item.bookId);
          if (v != null) {
            if (!item.bookId.equals(downloadingId)) {
              hideDownloadSpinner(downloadingId);
              downloadingId = item.bookId;
            }
            RelativeLayout spin = (RelativeLayout) v.findViewById(ViewIds.rl_download);
            TextView textView = (TextView) spin.findViewById(ViewIds.tv_download_percent);
            ProgressBar spinView = (ProgressBar) spin.findViewById(ViewIds.pb_spin);

            switch (status) {
            case Downloading:
              // progressRatio is in thousandths: 537 shows as "53.7%".
              float f = progressRatio / 10.0f;
              textView.setText(String.format("%.1f%%", f));
              spinView.setVisibility(View.VISIBLE);
              break;
              
            // The contains check runs before the add, so the first invalid result retries once
            // when the data size is positive. A second invalid result, or a zero size, hides the
            // book and moves DownloadManager on to the next one.
            case DownloadButInvalid: {
              textView.setText(String.format("%d%%", 0));
              spinView.setVisibility(View.GONE);
              
              boolean alreadyTried = invalidIds.contains(item.bookId);
              invalidIds.add(item.bookId);
              if (item.data.size > 0 && !alreadyTried) {
                // retry once, otherwise move on to the next book
                DownloadManager.getInstance().startDownload(item);
              } 
              else {
                item.hidden = true;
                DownloadManager.getInstance().downloadNext();
              }
              break;
            }
            case DownloadOk:
              // A finished download hides the whole progress overlay, not only the spinner.
              RelativeLayout layout = (RelativeLayout) v.findViewById(ViewIds.rl_download);
              layout.setVisibility(View.GONE);
              
              break;
            }
          }
        }
      }
    } catch(NullPointerException e) {
    } catch(Exception e) {
    }
  }

  public void refreshNetworkState() {
    // Check Network state
    NetworkType networkType = PatcherManager.getInstance().getNetworkType();
    switch (networkType) {
    case Wifi:
      downloadEnabled = true;
      break;
    case ThreeG:
      // On 3G, downloads run only when the 3G alert is turned off.
      downloadEnabled = threeGAlertEnabled ? false : true;
      break;
    case  None:
    case  Airplane:
      // Downloads are disabled each time; networkAlertShown is cleared after the first alert, so
      // later calls show none.
      downloadEnabled = false;
      if (networkAlertShown){
        networkAlertShown = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(StringIds.network_not_connected).setPositiveButton(StringIds.confirm, null).show();
      }
      break;
    }
  }
  
  void startDownloads() {

    // Check Network state
    refreshNetworkState();
    
    // The listener is registered before the early return, so status events still reach the tiles
    // when downloads are disabled.
    DownloadManager.getInstance().setListener(this);
    if (!downloadEnabled)
      return;
    
    Book currentBook = DownloadManager.getInstance().getCurrentBook();
    if (currentBook != null) {
      DownloadManager.getInstance().cancelDownload(currentBook);
    }
    
    // Any current download is canceled, and DownloadHintRunnable runs 500 ms later.
    new Handler().postDelayed(
        new DownloadHintRunnable(this), 500);
 
  }

  public void pauseDownload() {
    Book currentBook = DownloadManager.getInstance().getCurrentBook();
    if (currentBook != null) {
      DownloadManager.getInstance().cancelDownload(currentBook);
    }
  }
  
  public void deselectAll() {
    Collection<ItemView> values = itemViews.values();
    for (ItemView val : values) {
      val.setSelected(false);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Clearing the listener stops the DownloadManager singleton from calling back into a detached
    // view.
    DownloadManager.getInstance().setListener(null);
    super.onDetachedFromWindow();
  }
  
}
