/*
 * Builds the two QR type pages and starts data entry from them. newInstance stores the page number
 * in the arguments. QrDataTypeFragment uses it to show the general or the social layout. It wires
 * each type row to launch QrDataEntryActivity, and on RESULT_OK it finishes its own activity with
 * RESULT_OK.
 */
package fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentQrDataTypeBinding
import com.b01t.multiqrcodemaker.R
import com.b01t.multiqrcodemaker.activities.QrDataEntryActivity

/**
 * Pages of the create screen: position 0 lists the general QR types, position 1 the social ones.
 */
object QrFragmentFactory {
    fun newInstance(position: Int): Fragment {
        // Any position other than 1 shows the general layout.
        return QrDataTypeFragment().apply {
            arguments = Bundle().apply { putInt("POSITION", position) }
        }
    }
}

/**
 * A tapped type opens QrDataEntryActivity with COME_FROM set to that type's title. When the flow
 * ends with RESULT_OK (a QR was saved), the create screen passes the result on and closes.
 */
class QrDataTypeFragment : Fragment() {
    private lateinit var binding: FragmentQrDataTypeBinding

    /**
     * Registered in a property initializer, so registration happens while the fragment is being
     * created and before it starts, as the Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any other result, such as backing out of data entry, leaves the create screen open.
            if (it.resultCode == Activity.RESULT_OK) {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQrDataTypeBinding.inflate(inflater, container, false)
        // Missing arguments give null, which is not 1, so the general page shows.
        val isSocial = arguments?.getInt("POSITION") == 1
        binding.generalLayout.visibility = if (isSocial) View.GONE else View.VISIBLE
        binding.socialLayout.visibility = if (isSocial) View.VISIBLE else View.GONE

        // Rows of both layouts are wired, visible or not. Each row is paired with the string whose
        // text becomes COME_FROM.
        val types = listOf(
            binding.textLayout to R.string.text,
            binding.websiteLayout to R.string.website,
            binding.smsLayout to R.string.SMS,
            binding.wifiLayout to R.string.wifi,
            binding.locationLayout to R.string.location,
            binding.contactLayout to R.string.contact,
            binding.emailLayout to R.string.email,
            binding.calendarLayout to R.string.calender,
            binding.vcardLayout to R.string.vcard,
            binding.whatsappLayout to R.string.whatsApp,
            binding.instagramLayout to R.string.instagram,
            binding.facebookLayout to R.string.facebook,
            binding.youtubeLayout to R.string.youtube,
            binding.snapChatLayout to R.string.snapchat,
            binding.telegramLayout to R.string.telegram,
            binding.twitterLayout to R.string.twitter,
            binding.skypeLayout to R.string.skype,
            binding.linkedInLayout to R.string.linkdIn
        )
        for ((row, title) in types) {
            row.setOnClickListener {
                val intent = Intent(requireContext(), QrDataEntryActivity::class.java)
                // The extra carries the resolved, locale-dependent text of the title, not its
                // resource id.
                intent.putExtra("COME_FROM", getString(title))
                resultLauncher.launch(intent)
            }
        }
        return binding.root
    }
}
