/*
 * Draws one book tile: title, price or free badge, lock mask, download progress and an animated
 * cover. setBindingItem stores the book and runs updateView, which reads the book's store entry
 * from BookCatalog to decide what shows. A one-page cover pans randomly back and forth. A two-page
 * cover flips between its pages, and a static counter staggers the start delays across tiles.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import kr.co.sysavan.halib.ImageCache;
import kr.co.sysavan.halib.ImageDrawable;
import kr.co.sysavan.sspatcher.FileStore;

public class ItemView extends RelativeLayout {

  TextView titleView;
  TextView priceView;
  ImageView picView;
  ImageView maskView;
  ImageView badgeView;
  
  RelativeLayout downloadLayout;
  ProgressBar spinner;
  TextView percentView;
  
  /**
   * Null until setBindingItem is called; each update method does nothing while it is null.
   */
  Book boundItem;
  
  public ItemView(Context context) {
    this(context, null);
  }
  
  public ItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  public ItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);   
    findViews();
  }
  
  void findViews() {
    View root = inflate(getContext(), LayoutIds.item, this);
    
    titleView = (TextView) root.findViewById(ViewIds.item_title);
    priceView = (TextView) root.findViewById(ViewIds.item_price);
    picView = (ImageView) root.findViewById(ViewIds.iv_item_pic);
    maskView = (ImageView) root.findViewById(ViewIds.iv_item_mask);
    badgeView = (ImageView) root.findViewById(ViewIds.item_badge);
    downloadLayout = (RelativeLayout) root.findViewById(ViewIds.rl_download);
    spinner = (ProgressBar) root.findViewById(ViewIds.pb_spin);
    percentView = (TextView) root.findViewById(ViewIds.tv_download_percent);
  }
  
  /**
   * Counts two-page tiles across all instances. The nth such tile gets a start delay of n, and the
   * counter is never reset.
   */
  static int animationOffset = 0;
  
  public void updateView() {
    if (boundItem != null) {
      StoreItem storeItem = BookCatalog.getInstance().getStore(boundItem.storeId);
      titleView.setText(boundItem.title);
      // The badge is hidden first and shown again only for free items that are in the store.
      badgeView.setVisibility(View.GONE);
      // Free items (price 0) count as purchased, while paid ones follow storeItem.available. A
      // book whose store is not listed shows locked.
      boolean purchased = storeItem != null;
      if (purchased && storeItem.price > 0.0) {
        priceView.setText(storeItem.priceDesc);
        purchased = storeItem.available;
      } 
      else if (purchased) {
        badgeView.setVisibility(View.VISIBLE);   
      }
      
      // Both progress views start hidden. For purchased books, updateDownloadLayout shows the
      // overlay again when the book is not downloaded.
      spinner.setVisibility(View.GONE);
      downloadLayout.setVisibility(View.GONE);
      
      if (purchased) {
        maskView.setImageResource(DrawableIds.mask_after);
        priceView.setVisibility(View.GONE);
        updateDownloadLayout();
      }

      ArrayList<String> images = boundItem.images;
      // images must hold at least one name, or get(0) throws.
      ImageDrawable page1Img = ImageDrawable.fromResourceName(ImageCache.getInstance(), getResources(), images.get(0), false, true);
      ImageDrawable page2Img = null;
      if (images.size() > 1) {
        page2Img = ImageDrawable.fromResourceName(ImageCache.getInstance(), getResources(), images.get(1), false, true);
      }
      
      FrameAnimationDrawable animDrawable = new FrameAnimationDrawable();
      ArrayList<AnimationFrame> animFrames = new ArrayList<AnimationFrame>();
      if (page2Img == null) {
        int movingPageX = (new Random().nextInt(3)) -1;   // -1,0,1
        int movingPageY = (new Random().nextInt(2) > 0) ? 1 : -1; //-1,1
        // Start offsets keep the moving rectangle inside the 0 to 20 range. With X -1 and Y 1, the
        // start is (20, 0), org is (20,0,250,230) and moved is (0,20,230,250).
        int iStartX = 0; int iStartY = 0; int iMovingOffset = 20;
        if (movingPageX==-1) {
          iStartX = iMovingOffset;
        }
        if (movingPageY==-1) {
          iStartY = iMovingOffset;
        }
        RectF org = new RectF(iStartX, iStartY, iStartX+230, iStartY+230);
        RectF moved = new RectF(iStartX+movingPageX*iMovingOffset, iStartY+movingPageY*iMovingOffset,
                                iStartX+230+movingPageX*iMovingOffset, iStartY+230+movingPageY*iMovingOffset);
        // nextFloat is in [0, 1), so the time lies in [1.9, 3.1), which is 2.5 plus or minus 0.6.
        float animTime = 2.5f + (new Random().nextFloat()-.5f)*2*0.6f;
        animFrames.add(new AnimationFrame(TransitionType.Moving, page1Img, animTime, org, moved, null));
        // The second frame returns to org, which closes the loop.
        animFrames.add(new AnimationFrame(TransitionType.Moving, page1Img, animTime, moved, org, null));
        animDrawable.setFrames(animFrames);
      }
      else {
        // A Moving frame with the same rectangle on both ends holds the page still for 2. A Flips
        // frame turns to the other page in 0.4.
        RectF org = new RectF(0, 0, 250, 250);
        animFrames.add(new AnimationFrame(TransitionType.Moving, page1Img, 2f, org, org, null));
        animFrames.add(new AnimationFrame(TransitionType.Flips, page1Img, 0.4f, org, org, page2Img));
        animFrames.add(new AnimationFrame(TransitionType.Moving, page2Img, 2f, org, org, null));
        animFrames.add(new AnimationFrame(TransitionType.Flips, page2Img, 0.4f, org, org, page1Img));
        animDrawable.setFramesWithDelay(animFrames, animationOffset*1.0f);
        animationOffset++;
      }
      picView.setImageDrawable(animDrawable);
    }
  }
  
  void updateDownloadPercent() {
    if (boundItem != null) {
      float dataLen = boundItem.data.size;
      // The int cast drops the fraction, so 537 of 1000 bytes shows as 53.0%.
      float now = (int) (FileStore.getInstance().getDownloadedSize(
          AppConfig.language, boundItem.data.fileName) / dataLen * 100);
      percentView.setText(String.format("%.1f%%", now));
    }
  }

  /**
   * Downloaded books hide the overlay; other books show it with the current percent.
   */
  void updateDownloadLayout(){
    if (boundItem != null) {
      if (boundItem.downloaded) {
        downloadLayout.setVisibility(View.GONE);
      } 
      else {
        downloadLayout.setVisibility(View.VISIBLE);
        updateDownloadPercent();
      }
    }
  }

  public void setBindingItem(Book boundItem) {
    this.boundItem = boundItem;
    updateView();
  }
}
