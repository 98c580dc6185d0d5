/*
 * Builds an image ad view by loading the response's URL into a fit-centered ImageView. Only a
 * successful load attaches the click listener and delivers the view; a missing URL or a failed
 * load reports NO_FILL instead.
 */
package com.zenvovel.ads.renderers.base

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.zenvovel.ads.AdError
import com.zenvovel.ads.AdFormat
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.image.ImageLoader

internal class ImageRenderer(
    adView: View,
    adResponse: AdResponse,
    listener: AdRendererListener
) : AdRenderer<ImageView>(adView, adResponse, listener) {

    override fun onRender(context: Context) {
        val imageUrl = adResponse.imageUrl() ?: return deliverError(AdError.NO_FILL)

        ImageView(context).also { imageView ->
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER

            ImageLoader.loadInto(imageView, imageUrl) { success ->
                if (!success) {
                    deliverError(AdError.NO_FILL)
                    return@loadInto
                }

                attachClickListener(imageView)
                deliverView(imageView)
            }
        }
    }

    companion object {

        @JvmStatic
        fun canRender(adResponse: AdResponse): Boolean {
            return adResponse.hasFormat(AdFormat.IMAGE)
        }

    }

}
