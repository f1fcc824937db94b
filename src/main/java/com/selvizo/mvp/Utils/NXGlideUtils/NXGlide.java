/*
 * Static helpers that load an image URL or drawable into an ImageView through one shared Glide
 * RequestManager, each with its own transforms and placeholder. initNXGlide must run first,
 * because glideRequest starts null and every loader calls it. The circle and rounded loaders build
 * their transforms with the Context from Token.getContext().
 */
package com.selvizo.mvp.Utils.NXGlideUtils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.selvizo.R;
import com.selvizo.mvp.Bean.Token;

public class NXGlide {

    public static RequestManager glideRequest;

    public static void loadHeadImg(String url,ImageView headImg){
        glideRequest.load(url).transform(new BitmapTransformation[]{new GlideCircleTransform(Token.getContext())}).placeholder(R.drawable.pho_default_head).into(headImg);
    }


    public static void loadRectImg(String url,ImageView Img){
        // The default color serves as both placeholder and error image, so a failed load looks the
        // same as one still pending.
        glideRequest.load(url).error(R.color.default_color).placeholder(R.color.default_color).into(Img);
    }

    public static void loadRoundImg(String url,ImageView roundImg ){
        // The transforms are listed in order: FitCenter scaling first, then corner rounding with
        // radius 5.
        glideRequest.load(url).transform(new BitmapTransformation[]{new FitCenter(Token.getContext()),new GlideRoundTransform(Token.getContext(),5)}).placeholder(R.color.default_color).into(roundImg);
    }

    public static void loadCircleImg(String url,ImageView headImg ){
        glideRequest.load(url).transform(new BitmapTransformation[]{new GlideCircleTransform(Token.getContext())}).placeholder(R.drawable.default_circle).into(headImg);
    }





    public static void loadRectResourceImg(int id , ImageView Img){
        // Boxing the id as an Integer makes Glide treat it as a drawable resource id rather than a
        // URL string.
        glideRequest.load(Integer.valueOf(id)).into(Img);
    }



    public static void initNXGlide(Context context){
        glideRequest = Glide.with(context);
    }


}
