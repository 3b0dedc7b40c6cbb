/*
 * Shows a set of card icons from drawable resource ids and reports the tapped one to the hosting
 * context, which must implement InterfaceVcardClickListener or building the adapter throws
 * ClassCastException.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VcardItemBinding
import interfaces.InterfaceVcardClickListener

class VcardAdapter(
    private var vcardIcons: ArrayList<Int>,
    private var context: Context
) :
    RecyclerView.Adapter<VcardAdapter.VcardViewHolder>() {

    private val listener = context as InterfaceVcardClickListener

    inner class VcardViewHolder(val binding: VcardItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VcardViewHolder {
        return VcardViewHolder(
            VcardItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return vcardIcons.size
    }

    override fun onBindViewHolder(holder: VcardViewHolder, position: Int) {

        val icon = vcardIcons[position]
        holder.binding.vcardIcon.setImageResource(icon)

        holder.binding.vcardIcon.setOnClickListener {
            // Reports a one-based number from the bind-time position, so tapping the third icon,
            // at position 2, sends 3.
            listener.onCardSelected(position + 1)
        }

    }

}
