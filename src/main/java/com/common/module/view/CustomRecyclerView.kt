package com.common.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows an empty view instead of itself while its adapter has no items. The
 * adapter is observed, so inserts, removals and data-set changes switch the two views.
 */
class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var emptyView: View? = null

    /**
     * Only count-changing events are handled; item changes and moves keep the count, so they need
     * no toggle.
     */
    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            updateEmptyView()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateEmptyView()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateEmptyView()
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Unregistering from the old adapter first stops a replaced adapter from toggling the
        // views.
        getAdapter()?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        updateEmptyView()
    }

    fun setEmptyView(view: View?) {
        emptyView = view
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // Without an empty view nothing is toggled, and a null adapter counts as empty.
        val view = emptyView ?: return
        val isEmpty = (adapter?.itemCount ?: 0) == 0
        view.visibility = if (isEmpty) View.VISIBLE else View.GONE
        visibility = if (isEmpty) View.GONE else View.VISIBLE
    }
}
