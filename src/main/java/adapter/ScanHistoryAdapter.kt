/*
 * Shows saved scan history in a RecyclerView, each row with a type icon, a title and a formatted
 * time. A long press switches the whole list into selection mode, exitSelectionMode turns it off,
 * and each switch rebinds every row so the check icons appear or vanish. Taps, delete taps and
 * selection changes all go to the hosting context as a ScanHistoryClickListener. The adapter reads
 * each model's isSelected flag to draw the row but never changes it.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import utils.formatDateTime
import app.ui.binding.ScanHistoryItemBinding
import com.b01t.multiqrcodemaker.R
import interfaces.ScanHistoryClickListener
import com.b01t.multiqrcodemaker.model.ScanHistoryModel
import com.google.mlkit.vision.barcode.common.Barcode

class ScanHistoryAdapter(
    private var scanHistory: ArrayList<ScanHistoryModel>,
    private var context: Context
) :
    RecyclerView.Adapter<ScanHistoryAdapter.ScanHistoryViewHolder>() {

    private var selectionMode = false
    /**
     * Cast once at construction, so the context must implement ScanHistoryClickListener or
     * building the adapter throws ClassCastException.
     */
    private var listener: ScanHistoryClickListener = context as ScanHistoryClickListener

    inner class ScanHistoryViewHolder(val binding: ScanHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root)
    override fun onBindViewHolder(holder: ScanHistoryViewHolder, position: Int) {

        val scanHistoryModel = scanHistory[position]

        // Icon by QR data type
        val icon = when (scanHistoryModel.qrDataType) {
            -1 -> {
                // -1 gets the text icon, the listed barcode types get their own, and 21 through 29
                // each get one logo drawable; any other value falls through to null.
                R.drawable.ic_text
            }

            // Contact info and phone numbers share one icon.
            Barcode.TYPE_CONTACT_INFO,
            Barcode.TYPE_PHONE -> {
                R.drawable.ic_contect
            }

            Barcode.TYPE_EMAIL -> {
                R.drawable.ic_email
            }

            Barcode.TYPE_SMS -> {
                R.drawable.ic_sms
            }

            Barcode.TYPE_WIFI -> {
                R.drawable.ic_wifi
            }

            Barcode.TYPE_GEO -> {
                R.drawable.ic_location
            }

            Barcode.TYPE_CALENDAR_EVENT -> {
                R.drawable.ic_calender
            }

            Barcode.TYPE_URL -> {
                R.drawable.ic_website
            }

            21 -> {
                R.drawable.ic_logo_dummy_1
            }

            22 -> {
                R.drawable.ic_logo_dummy_2
            }

            23 -> {
                R.drawable.ic_logo_dummy_3
            }

            24 -> {
                R.drawable.ic_logo_dummy_4
            }

            25 -> {
                R.drawable.ic_logo_dummy_5
            }

            26 -> {
                R.drawable.ic_logo_dummy_6
            }

            27 -> {
                R.drawable.ic_logo_dummy_7
            }

            28 -> {
                R.drawable.ic_logo_dummy_8
            }

            29 -> {
                R.drawable.ic_logo_dummy_9
            }

            else -> {
                null
            }
        }
        /**
         * When the type has no icon, the icon left by the holder's previous row is cleared.
         */
        holder.binding.typeIcon.setImageDrawable(icon?.let { ContextCompat.getDrawable(context, it) })
        /**
         * In selection mode the check icon shows and the click area hides but keeps its space, and
         * a selected row also gets the stroked background. Outside it the check icon is removed
         * from the layout and the plain background is restored.
         */
        if (selectionMode) {
            holder.binding.checkIcon.visibility = View.VISIBLE
            holder.binding.clickArea.visibility = View.INVISIBLE
            if (scanHistoryModel.isSelected) {
                holder.binding.container.background = ContextCompat.getDrawable(context, R.drawable.drawable_myqr_code_stroke_bg)
                holder.binding.checkIcon.setImageResource(R.drawable.ic_check)
            } else {
                holder.binding.container.background = ContextCompat.getDrawable(context, R.drawable.drawable_myqr_code_bg)
                holder.binding.checkIcon.setImageResource(R.drawable.ic__uncheck)
            }
        } else {
            holder.binding.container.background = ContextCompat.getDrawable(context, R.drawable.drawable_myqr_code_bg)
            holder.binding.checkIcon.visibility = View.GONE
            holder.binding.clickArea.visibility = View.VISIBLE
        }

        holder.binding.clickArea.setOnClickListener{
            listener.onItemDelete(scanHistoryModel, position)
        }

        /**
         * Only the first scanned entry supplies the title; an empty list clears the title a
         * recycled row left in place.
         */
        if(scanHistoryModel.scanTitle.isNotEmpty()){
            holder.binding.titleText.text = scanHistoryModel.scanTitle[0].data
        } else {
            holder.binding.titleText.text = ""
        }

        holder.binding.timeText.text = formatDateTime(scanHistoryModel.scanTime.toLong())

        if (selectionMode) {
            holder.binding.checkIcon.visibility = View.VISIBLE
            holder.binding.clickArea.visibility = View.INVISIBLE
            if (scanHistoryModel.isSelected) {
                holder.binding.container.background = ContextCompat.getDrawable(context, R.drawable.drawable_myqr_code_stroke_bg)
                holder.binding.checkIcon.setImageResource(R.drawable.ic_check)
            } else {
                holder.binding.container.background = ContextCompat.getDrawable(context, R.drawable.drawable_myqr_code_bg)
                holder.binding.checkIcon.setImageResource(R.drawable.ic__uncheck)
            }
        } else {
            holder.binding.container.background = ContextCompat.getDrawable(context, R.drawable.drawable_myqr_code_bg)
            holder.binding.checkIcon.visibility = View.GONE
            holder.binding.clickArea.visibility = View.VISIBLE
        }

        /**
         * Reads the holder's position when the tap happens rather than at bind time, so the index
         * sent with the delete follows rows that have moved since.
         */
        holder.binding.clickArea.setOnClickListener {
            listener.onItemDelete(scanHistoryModel, holder.adapterPosition)
        }

        holder.binding.container.setOnClickListener {
            // While selecting, a tap is reported as a selection change with the row's bind-time
            // position; otherwise it is reported as an item click.
            if (selectionMode) {
                // In selection mode, clicks go to the long-click handler
                listener.onItemSelectChanged(scanHistoryModel, position)
            } else {
                listener.onItemClick(scanHistoryModel)
            }
        }

        holder.binding.container.setOnLongClickListener {
            // Only a long press outside selection mode enters it: every row is rebound to show its
            // check icon, then the pressed row is reported. Returning true consumes the press, in
            // selection mode too, so no click follows it.
            if (!selectionMode) {
                selectionMode = true
                notifyDataSetChanged()
                listener.onItemSelectChanged(scanHistoryModel, position)
            }
            true
        }
    }

    override fun getItemCount(): Int {
        return scanHistory.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScanHistoryViewHolder {
        return ScanHistoryViewHolder(
            ScanHistoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Keeps the given list itself, not a copy, and rebinds every row; selection mode stays as it
     * was.
     */
    fun updateHistory(lstScanHistory: ArrayList<ScanHistoryModel>) {
        scanHistory = lstScanHistory
        notifyDataSetChanged()
    }


    /**
     * Leaves each model's isSelected flag as it is; rebinding all rows hides the check icons and
     * restores the plain background.
     */
    fun exitSelectionMode() {
        selectionMode = false
        notifyDataSetChanged()
    }
}
