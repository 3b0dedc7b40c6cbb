/*
 * Lists saved QR codes with their image and title, and has a normal mode and a multi-select mode
 * that a long press turns on. In normal mode each row can open an overlay with share and delete
 * actions, and only one overlay stays open at a time, tracked through a view reference and a
 * position. All actions go to the hosting Context, which keeps the selection flags in the models
 * and calls updateData or exitSelectionMode to refresh the list.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.b01t.multiqrcodemaker.R
import com.b01t.multiqrcodemaker.model.MyQrCodesModel

import java.util.ArrayList

import app.ui.binding.ItemMyQrCodesBinding

import interfaces.MyQrCodeClickListener

class MyQrCodesAdapter(
    private var qrCodes: ArrayList<MyQrCodesModel>,
    private val context: Context
) : RecyclerView.Adapter<MyQrCodesAdapter.QrCodeViewHolder>() {

    /**
     * The cast throws ClassCastException at construction if the Context does not implement the
     * listener.
     */
    private val clickListener: MyQrCodeClickListener = context as MyQrCodeClickListener
    /**
     * When true, rows show a check image and row clicks toggle selection instead of opening the
     * item.
     */
    private var selectionMode = false
    /**
     * View of the overlay that is currently open, kept so that a later open or a row click can
     * hide it even when it belongs to another holder.
     */
    private var selectedOverlay: LinearLayout? = null
    /**
     * NO_POSITION means no row has its overlay open.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    inner class QrCodeViewHolder(val binding: ItemMyQrCodesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QrCodeViewHolder {
        val binding = ItemMyQrCodesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QrCodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QrCodeViewHolder, position: Int) {
        val qrCodeItem = qrCodes[position]

        // Ensure only one overlay is visible at a time
        if (selectedPosition != position) {
            // A recycled holder may still show another row's overlay; hiding the holder's own
            // overlay stops it from reappearing at this position.
            holder.binding.moreViewLayout.visibility = View.GONE
        }

        holder.binding.qrImage.setImageURI(qrCodeItem.qrUri)
        holder.binding.qrTitleText.text = qrCodeItem.qrTitle

        // More icon click handling
        holder.binding.moreImage.setOnClickListener {
            if (!selectionMode) {
                // Hiding the previous overlay first keeps at most one open, so opening row 2 after
                // row 0 hides row 0's overlay.
                selectedOverlay?.visibility = View.GONE
                selectedOverlay = holder.binding.moreViewLayout
                selectedPosition = position
                holder.binding.moreViewLayout.visibility = View.VISIBLE
            }
        }

        holder.binding.closeImage.setOnClickListener {
            selectedOverlay = null
            holder.binding.moreViewLayout.visibility = View.GONE
        }

        // Selection mode forces the overlay hidden, and the background and check image follow
        // isSelected: a selected row gets the stroked background and the check icon.
        if (selectionMode) {
            holder.binding.selectImage.visibility = View.VISIBLE
            holder.binding.moreViewLayout.visibility = View.GONE
            if (qrCodeItem.isSelected) {
                holder.binding.containerLayout.background = ContextCompat.getDrawable(context, R.drawable.drawable_myqr_code_stroke_bg)
                holder.binding.selectImage.setImageResource(R.drawable.ic_check)
            } else {
                holder.binding.containerLayout.background = ContextCompat.getDrawable(context, R.drawable.drawable_myqr_code_bg)
                holder.binding.selectImage.setImageResource(R.drawable.ic__uncheck)
            }
        } else {
            holder.binding.containerLayout.background = ContextCompat.getDrawable(context, R.drawable.drawable_myqr_code_bg)
            holder.binding.selectImage.visibility = View.GONE
        }

        holder.binding.deleteImage.setOnClickListener {
            holder.binding.moreViewLayout.visibility = View.GONE
            // absoluteAdapterPosition is read at click time, so the index reflects the row's
            // current place in the adapter.
            clickListener.onDeleteClick(qrCodeItem.qrUri,holder.absoluteAdapterPosition)
        }

        holder.binding.shareImage.setOnClickListener {
            selectedPosition = position
            holder.binding.moreViewLayout.visibility = View.GONE
            clickListener.onShareImage(qrCodeItem.qrUri)
        }

        holder.binding.containerLayout.setOnClickListener {
            // A row click first closes any open overlay before acting on the row.
            if (selectedPosition != RecyclerView.NO_POSITION) {
                selectedPosition = RecyclerView.NO_POSITION
                selectedOverlay?.visibility = View.GONE
            }

            if (selectionMode) {
                clickListener.onItemSelectionChanged(qrCodeItem, position)
            } else {
                clickListener.onItemClick(qrCodeItem)
            }
        }

        holder.binding.containerLayout.setOnLongClickListener {
            selectedPosition = RecyclerView.NO_POSITION
            selectedOverlay = null

            // Only the first long press switches modes: rebinding every row shows the check
            // images, and the pressed item is reported as the first selection. Later long presses
            // only clear the overlay state.
            if (!selectionMode) {
                selectionMode = true
                notifyDataSetChanged()  // Notify adapter that the selection state changed
                clickListener.onItemSelectionChanged(qrCodeItem, position)  // Start selection mode
            }
            true
        }
    }

    override fun getItemCount(): Int {
        return qrCodes.size
    }


    fun updateData(qrCodes: ArrayList<MyQrCodesModel>) {
        this.qrCodes = qrCodes
        notifyDataSetChanged()
    }

    fun exitSelectionMode() {
        selectionMode = false
        notifyDataSetChanged()
    }
}
