/*
 * Wraps an image asset in an ImageHolder and distinguishes an explicitly null image from a missing
 * one. A "value" key that is present is required; the image fields themselves are parsed by the
 * static ImageInfoParser.parseImage.
 */
package com.yandex.mobile.ads.nativeads.parser.json.asset;

import com.yandex.mobile.ads.nativeads.NativeAdException;
import com.yandex.mobile.ads.nativeads.model.ImageAsset;
import com.yandex.mobile.ads.nativeads.model.ImageHolder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageAssetParser implements AssetParser {
    private final ImageInfoParser imageParser;

    public ImageAssetParser(ImageInfoParser imageInfoParser) {
        this.imageParser = imageInfoParser;
    }

    @Override
    public final Object parse(JSONObject object) throws NativeAdException, JSONException {
        // A missing "value" key is an error, while "value": null is accepted.
        if (object.has("value")) {
            ImageAsset imageAsset;
            if (object.isNull("value")) {
                // A null asset inside the holder stands for the explicit JSON null case.
                imageAsset = null;
            } else {
                imageAsset = ImageInfoParser.parseImage(object);
            }
            return new ImageHolder(imageAsset);
        }
        throw new NativeAdException("Native Ad json has not required attributes");
    }
}
