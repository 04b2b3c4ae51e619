/*
 * Parcelable.Creator that serves sixteen parcelable types from one class, chosen by the integer a
 * given at construction, so one instance reads and allocates arrays for exactly one type.
 * createFromParcel and newArray switch on the same codes 0 to 15, and any other code falls to
 * CrashDetailBean in both. Most codes hand the Parcel to the type's own constructor. Others read
 * primitives in a fixed order, or convert platform objects such as MediaDescription and binders
 * into their compat wrappers.
 */
package android.support.v4.media

import android.content.IntentSender
import android.content.Intent
import android.media.MediaDescription
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl

import app.receiver.IResultReceiver
import app.receiver.ResultReceiverHolder
import app.receiver.ResultReceiverProxy

import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.tencent.bugly.crashreport.common.info.PlugInBean
import com.tencent.bugly.crashreport.common.strategy.StrategyBean
import com.tencent.bugly.crashreport.crash.CrashDetailBean

/**
 * a is the type code. A code above 15 or below 0 does not fail; it silently reads CrashDetailBean.
 * Both methods must map a code to the same type, or arrays and elements disagree.
 */
class a_2(@JvmField val a: Int) : Parcelable.Creator<Any> {
    /**
     * Returns null only from case 1, when the platform MediaDescription creator yields null. Every
     * other branch returns whatever its constructor builds.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (this.a) {
        0 -> MediaBrowserCompat.MediaItem(parcel)
        1 -> {
            val platformDescription = MediaDescription.CREATOR.createFromParcel(parcel)
            if (platformDescription != null) {
                val mediaId = platformDescription.mediaId
                val title = platformDescription.title
                val subtitle = platformDescription.subtitle
                val descriptionText = platformDescription.description
                val iconBitmap = platformDescription.iconBitmap
                val iconUri = platformDescription.iconUri
                var extras = platformDescription.extras
                val mediaUri: Uri?
                if (extras != null) {
                    // The class loader must be set before getParcelable, or the Bundle cannot
                    // rebuild the Uri stored inside it.
                    extras.classLoader = android.support.v4.media.session.a_2::class.java.classLoader
                    mediaUri = extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                } else {
                    mediaUri = null
                }
                // The media URI travels in the extras; strip it and the placeholder flag again
                if (mediaUri != null) {
                    // mediaUri is non-null only when it came from extras, so extras is non-null
                    // here. Example: extras {MEDIA_URI, NULL_BUNDLE_FLAG} has size 2 and becomes
                    // null. Extras {MEDIA_URI, NULL_BUNDLE_FLAG, "k"} keeps only "k".
                    if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        && extras.size() == 2
                    ) {
                        extras = null
                    } else {
                        extras.remove("android.support.v4.media.description.MEDIA_URI")
                        extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                    }
                }
                // A URI found in extras wins. The platform description's own mediaUri is used only
                // when extras had none.
                val uri = mediaUri ?: platformDescription.mediaUri
                val compat = MediaDescriptionCompat(
                    mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, uri
                )
                // Keeps the platform object on the compat instance alongside the converted fields.
                compat.i = platformDescription
                compat
            } else {
                null
            }
        }
        2 -> MediaMetadataCompat(parcel)
        3 -> {
            // The writer must emit the style as an int and then the rating as a float, in that
            // order.
            val ratingStyle = parcel.readInt()
            val rating = parcel.readFloat()
            RatingCompat(ratingStyle, rating)
        }
        4 -> MediaSessionCompat.QueueItem(parcel)
        5 -> {
            val wrapper = MediaSessionCompat.ResultReceiverWrapper()
            wrapper.a = ResultReceiver.CREATOR.createFromParcel(parcel)
            wrapper
        }
        6 -> {
            // A null class loader is passed, so the nested parcelable resolves with the default
            // loader.
            val token = parcel.readParcelable<Parcelable>(null)
            MediaSessionCompat.Token(token)
        }
        7 -> {
            val info = ParcelableVolumeInfo()
            // Five ints are read into fields a, c, d, e, b in that sequence. The writer must use
            // the same field order, or values land in the wrong fields.
            info.a = parcel.readInt()
            info.c = parcel.readInt()
            info.d = parcel.readInt()
            info.e = parcel.readInt()
            info.b = parcel.readInt()
            info
        }
        8 -> PlaybackStateCompat(parcel)
        9 -> ActivityResult(parcel)
        10 -> {
            // The !! throws NullPointerException if the parcel holds a null IntentSender. The
            // Intent may be null.
            val intentSender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
            val intent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
            val flagsMask = parcel.readInt()
            val flagsValues = parcel.readInt()
            IntentSenderRequest(intentSender, intent, flagsMask, flagsValues)
        }
        11 -> {
            val receiver = android.support.v4.os.ResultReceiver()
            // A null binder leaves receiver.a null.
            val binder = parcel.readStrongBinder()
            val iface = ResultReceiverHolder.code
            val implementation = if (binder == null) {
                null
            } else {
                // If the binder is local and exposes IResultReceiver under this descriptor, that
                // object is used directly. Otherwise a ResultReceiverProxy wraps the remote
                // binder.
                val localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver")
                if (localInterface != null && localInterface is IResultReceiver) {
                    localInterface
                } else {
                    val proxy = ResultReceiverProxy()
                    proxy.binder = binder
                    proxy
                }
            }
            receiver.a = implementation
            receiver
        }
        12 -> ParcelImpl(parcel)
        13 -> UserInfoBean(parcel)
        14 -> PlugInBean(parcel)
        15 -> StrategyBean(parcel)
        else -> CrashDetailBean(parcel)
    }

    /**
     * Allocates a null-filled array of the type that createFromParcel returns for the same code.
     */
    override fun newArray(size: Int): Array<out Any?> = when (this.a) {
        0 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
        1 -> arrayOfNulls<MediaDescriptionCompat>(size)
        2 -> arrayOfNulls<MediaMetadataCompat>(size)
        3 -> arrayOfNulls<RatingCompat>(size)
        4 -> arrayOfNulls<MediaSessionCompat.QueueItem>(size)
        5 -> arrayOfNulls<MediaSessionCompat.ResultReceiverWrapper>(size)
        6 -> arrayOfNulls<MediaSessionCompat.Token>(size)
        7 -> arrayOfNulls<ParcelableVolumeInfo>(size)
        8 -> arrayOfNulls<PlaybackStateCompat>(size)
        9 -> arrayOfNulls<ActivityResult>(size)
        10 -> arrayOfNulls<IntentSenderRequest>(size)
        11 -> arrayOfNulls<android.support.v4.os.ResultReceiver>(size)
        12 -> arrayOfNulls<ParcelImpl>(size)
        13 -> arrayOfNulls<UserInfoBean>(size)
        14 -> arrayOfNulls<PlugInBean>(size)
        15 -> arrayOfNulls<StrategyBean>(size)
        else -> arrayOfNulls<CrashDetailBean>(size)
    }
}
