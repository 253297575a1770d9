package views

import androidx.annotation.ColorRes
import com.galtabex.filmyar.R

/** The kinds of toast [showToast] draws; each has its own background and a text colour readable on it. */
enum class ToastType(@ColorRes val backgroundColor: Int, @ColorRes val textColor: Int) {
    /**
     * A new kind needs both colours: showToast tints the shared background with the first and
     * colours the text with the second.
     */
    NORMAL(R.color.toast_normal_background, R.color.toast_normal_text),
    SUCCESS(R.color.toast_success_background, R.color.toast_success_text),
    ERROR(R.color.toast_error_background, R.color.toast_error_text),
    WARNING(R.color.toast_warning_background, R.color.toast_warning_text),
    INFO(R.color.toast_info_background, R.color.toast_info_text),
    EXIT(R.color.toast_exit_background, R.color.toast_exit_text),
    VIP(R.color.toast_vip_background, R.color.toast_vip_text),
}
