/*
 * A link record with quality, pricing, file, duration and subtitle or dubbing details, read from
 * snake_case JSON keys through Gson's SerializedName and kept intact by @Keep. It is Parcelable so
 * it can travel in a Bundle or Intent. writeToParcel writes the fields in declaration order, and
 * the Parcel constructor must read them back in exactly that order. CREATOR is the hook Android
 * calls to rebuild instances. Any field added or reordered has to change both sides the same way.
 */
package com.galtabex.filmyar.data.model.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Link(
    val id: Int,
    val quality: Int?,
    val price: Int?,
    @SerializedName("discounted_price") val discountedPrice: Int?,
    @SerializedName("file_name") val fileName: String?,
    @SerializedName("file_size") val fileSize: Int?,
    val duration: Int?,
    @SerializedName("is_subtitled") val isSubtitled: Boolean?,
    @SerializedName("is_dubbed") val isDubbed: Boolean?,
    @SerializedName("tapture_content_id") val taptureContentId: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    val url: String?,
) : Parcelable {
    // Nullable values are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readString(),
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes id unconditionally because it is non-null. Nullable Int and Boolean fields each get a
     * flag first, which the constructor reads to decide whether to read a value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // For example, quality 720 writes 1 then 720, while a null quality writes only 0, so the
        // reader reads a single int and yields null.
        if (quality == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(quality)
        }

        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(price)
        }

        if (discountedPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(discountedPrice)
        }

        parcel.writeString(fileName)

        if (fileSize == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(fileSize)
        }

        if (duration == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }

        // A Boolean takes two ints: true gives 1,1, false gives 1,0 and null gives just 0.
        if (isSubtitled == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSubtitled) 1 else 0)
        }

        if (isDubbed == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDubbed) 1 else 0)
        }

        // writeString and readString carry null strings themselves, so string fields need no flag.
        parcel.writeString(taptureContentId)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeString(url)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the generated toString. String fields from taptureContentId on are wrapped in
     * single quotes, so a null url prints as 'null', while fileName is not quoted.
     */
    override fun toString(): String {
        return "Link(id=$id, quality=$quality, price=$price, discountedPrice=$discountedPrice, fileName=$fileName, fileSize=$fileSize, duration=$duration, isSubtitled=$isSubtitled, isDubbed=$isDubbed, taptureContentId='$taptureContentId', createdAt='$createdAt', updatedAt='$updatedAt', url='$url')"
    }

    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            return Link(parcel)
        }

        /**
         * Returns an empty array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }
}
