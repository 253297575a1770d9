/*
 * Models a list of version entries read from JSON with Gson, each holding an optional update
 * dialog, an optional home dialog, package version codes, a source and a forcible flag. The nested
 * classes follow the JSON nesting, and @SerializedName maps snake_case keys to the Kotlin
 * properties.
 */
package com.galtabex.filmyar.data.model.myapp.splash

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Extending ArrayList lets Gson fill this type straight from a top-level JSON array of entries.
 */
class ResponseVersions : ArrayList<ResponseVersions.ResponseVersionItem>() {
    @Keep
    data class ResponseVersionItem(
        @SerializedName("update_dialog")
        val updateDialog: UpdateDialog?,
        @SerializedName("home_dialog")
        val homeDialog: HomeDialog?,
        @SerializedName("new_version_codes")
        val newVersionCodes: List<NewVersionCode>?,
        val source: String,
        val forcible: Boolean?
    ) {
        @Keep
        data class HomeDialog(
            val enable: Boolean? = false,
            val title: String? = "",
            val message: String? = "",
            @SerializedName("button_text")
            val buttonText: String? = ""
        )

        /**
         * Pairs a package name with its version code, which may be null.
         */
        @Keep
        data class NewVersionCode(
            @SerializedName("package_name")
            val packageName: String,
            @SerializedName("version_code")
            var versionCode: Int? = 0
        )

        @Keep
        data class UpdateDialog(
            val title: String,
            val message: String,
            val buttons: List<UpdateDialogButton>?
        ) {

            @Keep
            data class UpdateDialogButton(
                val text: String,
                val link: String,
                val error: String,
                val visible: Boolean
            )
        }
    }
}
