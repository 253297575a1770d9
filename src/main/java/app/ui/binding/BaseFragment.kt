package app.ui.binding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The app's base fragment: builds the binding in onCreateView and drops it in onDestroyView.
 * Subclasses give [bindingInflater] as a property (`override val bindingInflater = X::inflate`).
 */
abstract class BaseFragment<T : ViewBinding> : Fragment() {
    private var _binding: T? = null
    /**
     * Valid only between onCreateView and onDestroyView; elsewhere it throws
     * IllegalArgumentException.
     */
    val binding: T get() = requireNotNull(_binding)
    abstract val bindingInflater: (LayoutInflater) -> T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = bindingInflater(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here.
        _binding = null
    }
}
