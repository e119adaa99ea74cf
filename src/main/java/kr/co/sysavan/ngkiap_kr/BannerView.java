/*
 * Shows a looping animation of six banner images, plus an optional overlay image for a store item
 * that is visible and clickable only while that item is unpurchased. The constructors inflate the
 * layout and build the animation once. bind records the main view and item, rebuilds the overlay
 * from the "banner_rect" config and loads its picture from the file cache. refreshState reads
 * purchase status from IapManager only when it runs, so it must be called again after a purchase
 * changes.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import kr.co.sysavan.halib.ImageCache;
import kr.co.sysavan.halib.ImageDrawable;
import kr.co.sysavan.ssiap.IapManager;
import kr.co.sysavan.sspatcher.FileStore;

public class BannerView extends RelativeLayout {

  public BannerView(Context context) {
    this(context, null);
  }
  
  public BannerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  /**
   * Both shorter constructors delegate here, so initBanner runs exactly once per view whichever
   * constructor creates it.
   */
  public BannerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initBanner();
  }

  /**
   * Overlay image added by bind. It stays null when no banner_rect config exists and is replaced
   * on every bind.
   */
  ImageView bannerImage;

  void initBanner() {
    // attach
    inflate(getContext(), LayoutIds.banner, this);
    
    // set anim
    ImageView bannerAnim = (ImageView) findViewById(ViewIds.iv_banner);
    FrameAnimationDrawable animDrawable = new FrameAnimationDrawable();
    ArrayList<AnimationFrame> animFrames = new ArrayList<AnimationFrame>();
    
    ImageDrawable img1 = ImageDrawable.fromResource(ImageCache.getInstance(), getResources(), DrawableIds.banner_img01, true, true);
    ImageDrawable img2 = ImageDrawable.fromResource(ImageCache.getInstance(), getResources(), DrawableIds.banner_img02, true, true);
    ImageDrawable img3 = ImageDrawable.fromResource(ImageCache.getInstance(), getResources(), DrawableIds.banner_img03, true, true);
    ImageDrawable img4 = ImageDrawable.fromResource(ImageCache.getInstance(), getResources(), DrawableIds.banner_img04, true, true);
    ImageDrawable img5 = ImageDrawable.fromResource(ImageCache.getInstance(), getResources(), DrawableIds.banner_img05, true, true);
    ImageDrawable img6 = ImageDrawable.fromResource(ImageCache.getInstance(), getResources(), DrawableIds.banner_img06, true, true);

    // Rectangles are in a 1024x286 banner space and chain from frame to frame. Each frame ends on
    // the rectangle the next one starts from, and the last ends on org, so the loop never jumps.
    // For example, move1 sits 20 right and 20 down from org6.
    RectF org = new RectF(0,0,1024,286);
    RectF org2 = new RectF(0,15,1024,286+15);
    RectF org6 = new RectF(0,0,1024,286);
    RectF move1 = new RectF(20,20,1044,306);
    RectF org3 = new RectF(0,0,1024,286);
    RectF move2 = new RectF(0,30,1024,286+30);
    RectF move3 = new RectF(10,40,1024+10,286+40);
    RectF move4 = new RectF(30,64,1024+30,286+64);
    RectF move5 = new RectF(30,30,1024+30,286+30);
    RectF org4 = new RectF(0,0,1024,286);
    RectF org5 = new RectF(0,0,1024,286);
    RectF move6 = new RectF(0,50,1024,286+50);
    
    // Moving frames pan one image between two rectangles, and FadeInOut frames crossfade to the
    // image in the last argument. Durations add up to 15 per cycle: 12 for the six pans and 3 for
    // the six 0.5 fades.
    animFrames.add(new AnimationFrame(TransitionType.Moving, img1, 2f, org, org2, null));
    animFrames.add(new AnimationFrame(TransitionType.FadeInOut, img1, 0.5f, org2, org6, img2));
    animFrames.add(new AnimationFrame(TransitionType.Moving, img2, 1f, org6, move1, null));
    animFrames.add(new AnimationFrame(TransitionType.FadeInOut, img2, 0.5f, move1, org3, img3));
    animFrames.add(new AnimationFrame(TransitionType.Moving, img3, 2f, org3, move2, null));
    animFrames.add(new AnimationFrame(TransitionType.FadeInOut, img3, 0.5f, move2, move3, img4));
    animFrames.add(new AnimationFrame(TransitionType.Moving, img4, 2.5f, move3, move4, null));
    animFrames.add(new AnimationFrame(TransitionType.FadeInOut, img4, 0.5f, move4, move5, img5));
    animFrames.add(new AnimationFrame(TransitionType.Moving, img5, 2.5f, move5, org4, null));
    animFrames.add(new AnimationFrame(TransitionType.FadeInOut, img5, 0.5f, org4, org5, img6));
    animFrames.add(new AnimationFrame(TransitionType.Moving, img6, 2f, org5, move6, null));
    animFrames.add(new AnimationFrame(TransitionType.FadeInOut, img6, 0.5f, move6, org, img1));

    animDrawable.setFrames(animFrames);
    bannerAnim.setImageDrawable(animDrawable);

    // bannerItem is still null during construction, so this call changes nothing until bind sets
    // an item.
    refreshState();
  }

  Act_MainView mainView;
  StoreItem bannerItem;
  
  public void bind(Act_MainView view, StoreItem item) {
    this.mainView = view;
    bannerItem = item;
    
    // Dropping the previous overlay first keeps repeated binds from stacking image views.
    if (bannerImage != null) {
      removeView(bannerImage);
    }
    bannerImage = null;
    
    String rect = BookCatalog.getInstance().getConfig("banner_rect");
    if (rect != null) {
      // create image view from "left,top,width,height"
      String[] rects = rect.split(",");
      int width = Integer.valueOf(rects[2]);
      int height = Integer.valueOf(rects[3]);
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
      lp.leftMargin = Integer.valueOf(rects[0]);
      lp.topMargin = Integer.valueOf(rects[1]);
      bannerImage = new ImageView(getContext());
      bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
      bannerImage.setLayoutParams(lp);
      // The scale factor is screenLong/1024, which is 2.0 on a screen whose long side is 2048.
      ViewScaler.scaleView(Act_MainView.screenLong/1024.0f, bannerImage, true);
      addView(bannerImage);
    }
    
    // The picture comes from the patcher file cache under the item's file name. Without an overlay
    // or an item image, nothing is loaded.
    if (item != null && item.image != null && bannerImage != null) {
      bannerImage.setImageDrawable(
          ImageDrawable.fromFile(ImageCache.getInstance(),
              FileStore.getInstance().getCachedFilePath(item.image.fileName), false, true));
    }
    
    refreshState();
  }

  /**
   * With no bound item, nothing changes. A purchased item hides the overlay with INVISIBLE, which
   * keeps its layout space, and removes the click listener; otherwise each call sets a fresh
   * BannerClickListener.
   */
  public void refreshState() {
    if (bannerItem != null) {
      boolean purchased = IapManager.getInstance().isPurchased(bannerItem.storeId);
      if (bannerImage != null) {
        bannerImage.setVisibility(purchased ? View.INVISIBLE : View.VISIBLE);
      }
      if (purchased) {
        setOnClickListener(null);
      }
      else {
        setOnClickListener(new BannerClickListener(this));
      }
    }    
  }
}
