/*
 * Holds one file attachment, with Gson naming each field by its JSON key: an id, path, Base64
 * text, file name, extension and Android Uri.
 */
package com.aldetra.captaindokanjomla.data.gson

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class Attachment(
    @SerializedName("id") var id: Int,
    @SerializedName("path") var path: String,
    @SerializedName("base64") var base64: String,
    @SerializedName("fileName") var fileName: String,
    @SerializedName("fileExt") var fileExt: String,
    @SerializedName("uri") var uri: Uri,
)
