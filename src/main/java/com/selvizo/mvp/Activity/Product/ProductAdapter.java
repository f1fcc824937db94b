/*
 * Binds each ProductBean to a list row: rows whose ismajor is "1" show a rounded product image and
 * a red title taken from the intro text, and other rows hide the image and show the plain title in
 * dark grey. Every row also fills the intro, minimum investment, term and interest labels. Tapping
 * a row opens the product details screen, with the product id in a Bundle. Images load through the
 * Universal Image Loader singleton, with one placeholder used for every non-loaded state.
 */
package com.selvizo.mvp.Activity.Product;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Activity.ProductDetails.ProductDetailsActivity;
import com.selvizo.mvp.Bean.Token;
import com.selvizo.mvp.Utils.LoaderImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nx.commonlibrary.BaseAdapter.CommonAdapter;
import com.nx.commonlibrary.BaseAdapter.ViewHolder;
import com.nx.viewlibrary.RoundImageView.FlexibleRoundedBitmapDisplayer;

import java.util.List;

public  class ProductAdapter extends CommonAdapter<ProductBean> {

    private final LoaderImage loaderImage;
    private List<ProductBean> datas;
    private Context context;

    public ProductAdapter(Context context, List<ProductBean> datas, int itemLayoutId) {
        super(context, datas,itemLayoutId);
        this.context = context;
        loaderImage = new LoaderImage(context);
    }


    @Override
    public void convert(final int position, ViewHolder helper, final ProductBean item) {
        TextView mTvProductTitle = helper.getView(R.id.tv_product_title);
        // The string comparison also sends a null ismajor to the plain branch. Rows are recycled,
        // so each branch sets visibility and colour itself; otherwise a reused row would keep the
        // image or red title of the item it showed before.
        if ("1".equals(item.getIsmajor())) {
            ImageView view = helper.getView(R.id.iv_product_img);
            // A corner radius of 25 and a margin of 3 are passed straight to
            // FlexibleRoundedBitmapDisplayer.
            setRoundedImage(item.getProduct_img(), 25, 3, R.color.default_color, view);
            view.setVisibility(View.VISIBLE);
            mTvProductTitle.setTextColor(Color.parseColor("#FFE4393C"));
            mTvProductTitle.setText(item.getProduct_intro());
        } else {
            helper.setVisibility(R.id.iv_product_img,View.GONE);
            mTvProductTitle.setTextColor(Color.parseColor("#FF333333"));
            mTvProductTitle.setText(item.getProduct_title());
        }
        helper.setText(R.id.tv_product_intro,item.getProduct_intro());
        helper.setText(R.id.tv_mininvest,"起投:"+item.getMininvest());
        helper.setText(R.id.tv_deadline,"期限:"+item.getDeadline());
        helper.setText(R.id.tv_interest,"收益分配:" + item.getInterest());

        // A new listener is set on every bind and replaces the old one, so a recycled row opens
        // the item it now shows rather than its earlier one.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Bundle bundle=new Bundle();
                bundle.putString("productId",item.getProduct_id());
                Token.IntentActivity(context, ProductDetailsActivity.class,bundle);
            }
        });
    }
    /**
     * The same placeholder id is shown while loading, for an empty URL and on failure, and the
     * result is cached in memory and on disc so scrolling back does not fetch the image again.
     */
    public void setRoundedImage(String url, int round, int margin, int placeHolder, ImageView imageView) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeHolder)
                .showStubImage(placeHolder)
                .showImageForEmptyUri(placeHolder)
                .showImageOnFail(placeHolder)
                .cacheInMemory()
                .cacheOnDisc()
                .displayer(new FlexibleRoundedBitmapDisplayer(round,margin))
                .build();
        imageLoader.displayImage(url, imageView, options);
    }
}
