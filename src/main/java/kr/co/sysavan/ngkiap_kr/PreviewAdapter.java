/*
 * Pager adapter that shows each preview element's cached file through a shared, background-loaded
 * ImageDrawable. Each page is an ImageView that also serves as its own key.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import kr.co.sysavan.halib.ImageCache;
import kr.co.sysavan.halib.ImageDrawable;
import kr.co.sysavan.sspatcher.FileStore;

/**
 * One page per preview element, each an ImageView of the element's downloaded image.
 */
class PreviewAdapter extends PagerAdapter {
    final Context context;
    List<FileInfo> elements = new ArrayList<FileInfo>();

    PreviewAdapter(Context context) {
        this.context = context;
    }

    void setElements(List<FileInfo> elements) {
        // The list is kept, not copied, and the pager is not notified here; getCount reads the new
        // list on the pager's next update.
        this.elements = elements;
    }

    @Override
    public int getCount() {
        return elements.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Shared, so the same file on two pages uses one bitmap; async, so the page shows empty
        // until the load invalidates it.
        iv.setImageDrawable(ImageDrawable.fromFile(ImageCache.getInstance(),
                FileStore.getInstance().getCachedFilePath(elements.get(position).fileName), false, true));
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The drawable's cache reference goes only when the drawable is finalized, not here.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
