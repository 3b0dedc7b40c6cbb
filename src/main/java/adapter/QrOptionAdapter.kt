/*
 * Lists QR option entries, each a name and an icon, and passes the tapped entry's name to a
 * QrOptionClickListener supplied by the caller.
 */
package adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.QrOptionItemBinding
import interfaces.QrOptionClickListener

class QrOptionAdapter(
    private val context: Context,
    private val options: ArrayList<Pair<String, Drawable>>,
    private val listener: QrOptionClickListener
) : RecyclerView.Adapter<QrOptionAdapter.QrOptionViewHolder>() {

    class QrOptionViewHolder(val binding: QrOptionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QrOptionViewHolder {
        return QrOptionViewHolder(
            QrOptionItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return options.size
    }

    override fun onBindViewHolder(holder: QrOptionViewHolder, position: Int) {
        holder.binding.optionIcon.setImageDrawable(options[position].second)
        holder.binding.optionName.text = options[position].first
        // Marks the label selected, which a TextView needs before a marquee ellipsize will scroll
        // its text.
        holder.binding.optionName.isSelected = true
        // The listener learns only the option's name, so two entries with the same name look the
        // same to it.
        holder.binding.optionRoot.setOnClickListener {
            listener.onTabClick(options[position].first)
        }
    }
}
