/*
 * Fills a preview panel for one store item: title, description, a pager of preview pages with one
 * indicator dot per page, and a price button. Listeners are attached once after inflation. bind
 * may run again for another item and rebuilds the adapter and the indicators, while clearPages
 * detaches the adapter.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemPreview extends RelativeLayout {

  TextView titleView;
  TextView infoView;
  ViewPager pager;
  Button priceButton;
  LinearLayout pageIndicator;
  Act_MainView mainView;

  public ItemPreview(Context context) {
    this(context, null);
  }
  
  public ItemPreview(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ItemPreview(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews();
  }
  
  private void initViews() {
    inflate(getContext(), LayoutIds.preview, this);

    titleView = (TextView) findViewById(ViewIds.preview_title);
    infoView = (TextView) findViewById(ViewIds.preview_text_info);
    pager = (ViewPager) findViewById(ViewIds.preview_pager);
    priceButton = (Button) findViewById(ViewIds.preview_price);
    pageIndicator = (LinearLayout) findViewById(ViewIds.layout_page_indicator);
    
    priceButton.setOnClickListener(new PreviewButtonClickListener(this));
    pager.setOnPageChangeListener(new PreviewPageChangeListener(this));
  }
  
  StoreItem item;
  
  public void clearPages() {
    pager.setAdapter(null);
  }
  
  public void bind(Act_MainView view, StoreItem item) {
    mainView = view;
    this.item = item;
    
    titleView.setText(item.itemName);
    
    // Stored text marks line breaks as a literal backslash-n, so "a\nb" in the data becomes two
    // lines.
    String previewText = item.previewText.replace("\\n", "\n");
    infoView.setText(previewText);
    
    PreviewAdapter ad = new PreviewAdapter(getContext());
    ad.setElements(item.previewElements);
    // Clearing first keeps a rebind from adding dots to the previous item's dots.
    pageIndicator.removeAllViews();
    for (int i = 0; i < ad.getCount(); i++) {
      View iv = inflate(getContext(), LayoutIds.page_indicator, null);
      // Uses the smaller axis ratio, so a 1280x800 screen gives min(1.25, 1.04) = 1.04.
      ViewScaler.scaleView(
          Math.min(
              Act_MainView.screenLong/1024.0f, Act_MainView.screenShort/768.0f), 
              iv, true);
      // The first dot starts selected to match setCurrentItem(0) below.
      if (i == 0) 
        iv.setSelected(true);
      
      pageIndicator.addView(iv);
    }
    
    pager.setAdapter(ad);
    pager.setCurrentItem(0);
    
    priceButton.setText(this.item.priceDesc);
  }
}
