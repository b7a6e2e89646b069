/*
 * Feeds a looping pager with banner pages built from IdFeature items. inflateView inflates
 * item_callerid_feature for each page, and bindView finds that page's banner image and sets it to
 * the item's bannerId drawable.
 */
package il.co.dorvinor.callrecorder.yoni.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.asksira.loopingviewpager.LoopingPagerAdapter;

import il.co.dorvinor.callrecorder.yoni.R;
import il.co.dorvinor.callrecorder.yoni.features.callerId.model.IdFeature;

import java.util.List;

public class CalllerIdFeaturesAdapter extends LoopingPagerAdapter<IdFeature> {

    public CalllerIdFeaturesAdapter(Context context, List<IdFeature> items) {
        // The third argument is passed to the library constructor as true; bindView reads the
        // items back through the base class's itemList field.
        super(context, items, true);
    }

    private BannerViewHolder initView(View view) {
        BannerViewHolder bannerViewHolder = new BannerViewHolder(view);
        return bannerViewHolder;
    }

    @Override
    protected void bindView(View view, int listPosition, int viewType) {
        // A new holder is built on every bind, so the banner view is looked up each time rather
        // than cached on the page.
        final CalllerIdFeaturesAdapter.BannerViewHolder bannerViewHolder = initView(view);
        // listPosition indexes the item list, and bannerId must be a drawable resource ID.
        IdFeature idFeature = itemList.get(listPosition);
        bannerViewHolder.image.setImageResource(idFeature.bannerId);
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        return LayoutInflater.from(context).inflate(R.layout.item_callerid_feature, container, false);
    }

    private static class BannerViewHolder {

        ImageView image;

        public BannerViewHolder(View view) {
            image = view.findViewById(R.id.banner_image);
        }

    }

}
