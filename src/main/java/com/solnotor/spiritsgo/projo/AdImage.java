/*
 * Gson model for one entry of ad images: a splash image and a banner image, each with the URL a
 * tap should open, read from the JSON keys named in @SerializedName. Keys missing from the JSON
 * leave the matching field null.
 */
package com.solnotor.spiritsgo.projo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdImage {

    @SerializedName("SplashAdImage")
    @Expose
    private String splashAdImage;
    @SerializedName("SplashAdImageUrlTarget")
    @Expose
    private String splashAdImageUrlTarget;
    @SerializedName("BannerAdImage")
    @Expose
    private String bannerAdImage;
    @SerializedName("BannerAdImageUrlTarget")
    @Expose
    private String bannerAdImageUrlTarget;

    public String getSplashAdImage() {
        return splashAdImage;
    }

    public void setSplashAdImage(String splashAdImage) {
        this.splashAdImage = splashAdImage;
    }

    public String getSplashAdImageUrlTarget() {
        return splashAdImageUrlTarget;
    }

    public void setSplashAdImageUrlTarget(String splashAdImageUrlTarget) {
        this.splashAdImageUrlTarget = splashAdImageUrlTarget;
    }

    public String getBannerAdImage() {
        return bannerAdImage;
    }

    public void setBannerAdImage(String bannerAdImage) {
        this.bannerAdImage = bannerAdImage;
    }

    public String getBannerAdImageUrlTarget() {
        return bannerAdImageUrlTarget;
    }

    public void setBannerAdImageUrlTarget(String bannerAdImageUrlTarget) {
        this.bannerAdImageUrlTarget = bannerAdImageUrlTarget;
    }


}
