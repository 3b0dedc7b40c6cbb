/*
 * Shows the customization options as icons in a RecyclerView, with a marker on each option whose
 * isSelected flag is set. Clicks go back through the supplied listener. The adapter never changes
 * selection itself, so the owner must update the flags and notify the adapter to move the marker.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.b01t.multiqrcodemaker.models.CustomizeQrModel

import java.util.ArrayList

import app.ui.binding.ItemQrCodeCustomizeBinding

import interfaces.CustomizeOptionClickListener

class CustomizeQrAdapter(
    private val context: Context,
    private val options: ArrayList<CustomizeQrModel>,
    private val clickListener: CustomizeOptionClickListener
) : RecyclerView.Adapter<CustomizeQrAdapter.OptionViewHolder>() {

    class OptionViewHolder(val binding: ItemQrCodeCustomizeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = ItemQrCodeCustomizeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.binding.selectedAppIconImage.visibility = View.VISIBLE
        holder.binding.selectedAppIconImage.setImageDrawable(options[position].qrOption)

        holder.binding.selectionView.visibility = View.GONE

        // The marker is set from the model's isSelected flag on every bind, so a recycled holder
        // never keeps another row's marker.
        if (options[position].isSelected) {
            holder.binding.selectionView.visibility = View.VISIBLE
        } else {
            holder.binding.selectionView.visibility = View.GONE
        }

        holder.binding.containerLayout.setOnClickListener {
            // Reports the option and the position captured when this row was bound.
            clickListener.onOptionClicked(options[position], position)

        }
    }

    override fun getItemCount(): Int {
        return options.size
    }
}
