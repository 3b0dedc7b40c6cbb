/*
 * Shows this app's saved scan history and lets the user delete single entries or a
 * multi-selection, or open the QR scanner once camera permission is granted. loadHistory reads the
 * rows from ScanHistoryDatabase on an IO coroutine scope and hands the list to ScanHistoryAdapter
 * on the main thread. Selection state lives in three places that must agree: each item's
 * isSelected flag, the selectedCount and selectAll fields, and whether the toolbar's select-all
 * and delete icons are visible. A scanner result of RESULT_OK triggers a reload, and the coroutine
 * scope is cancelled when the activity is destroyed.
 */
package com.b01t.multiqrcodemaker.activities

import adapter.ScanHistoryAdapter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import callbacks.CompletionCallback
import interfaces.ScanHistoryClickListener
import com.b01t.multiqrcodemaker.R
import com.b01t.multiqrcodemaker.datalayers.database.ScanHistoryDatabase
import com.b01t.multiqrcodemaker.model.ScanHistoryModel
import app.ui.binding.ScanHistoryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads.AdFlagStore
import app.ads.AdHelper
import app.ads.PermissionHelper
import utils.showDeleteDialog

class ScanHistoryActivity :
    BillingActivity<ScanHistoryBinding>(ScanHistoryBinding::inflate),
    CompletionCallback, View.OnClickListener, ScanHistoryClickListener {

    private lateinit var scanLauncher: ActivityResultLauncher<Intent>
    /**
     * Number of items in historyList whose isSelected flag is true; toggleSelectAll and
     * onItemSelectChanged keep it in step, and showDeleteAllDialog resets it to 0.
     */
    private var selectedCount = 0
    /**
     * True when every item is selected; it decides which branch toggleSelectAll takes.
     */
    private var selectAll = false
    /**
     * loadHistory replaces this reference with each query result, and the removal paths index into
     * it by adapter position.
     */
    private var historyList = ArrayList<ScanHistoryModel>()
    private var database: ScanHistoryDatabase? = null
    private lateinit var adapter: ScanHistoryAdapter
    /**
     * Runs database work off the main thread and is cancelled in onDestroy, so pending loads and
     * deletes stop with the activity.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val cameraPermission = Manifest.permission.CAMERA
    /**
     * Ties permission results and the settings round-trip back to this screen's camera request.
     */
    private val permissionRequestCode = 1111
    /**
     * Stays true until an item is opened; while it is true, leaving the screen with back shows an
     * interstitial.
     */
    private var resultPending = true
    private lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    /**
     * Both launchers are registered while the activity is being constructed, because
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    init {
        settingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result

                ->
                setShouldRefreshOnResume(false)
                // On return from the app settings screen, openCamera checks the permission again
                // and either launches the scanner or asks once more.
                openCamera(permissionRequestCode)
            }
        scanLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result

                ->
                if (result.resultCode == RESULT_OK)
                    loadHistory()
            }
    }

    override fun onComplete() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * The database and adapter must exist before loadHistory runs, because it reads both.
     */
    private fun init() {
        AdHelper.loadInterstitial(this)
        AdHelper.showAdaptiveBanner(this, binding.adsBanner.bannerContainer)
        database = ScanHistoryDatabase.getInstance(this)
        setUpToolbar()
        setClickListeners()
        setupAdapter()
        loadHistory()
    }

    private fun setUpToolbar() {
        binding.toolbar.ivSettings.setImageResource(R.drawable.ic_back)
        binding.toolbar.tvTitle.visibility = View.VISIBLE
        binding.toolbar.tvTitle.text = getString(R.string.scanHistory)
    }

    private fun setClickListeners() {
        binding.toolbar.ivSettings.setOnClickListener(this)
        binding.toolbar.ivSelectAll.setOnClickListener(this)
        binding.toolbar.ivDelete.setOnClickListener(this)
        binding.scanQrText.setOnClickListener(this)
    }

    private fun setupAdapter() {
        adapter = ScanHistoryAdapter(historyList, this)
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.setEmptyView(binding.emptyViewLayout)
    }

    /**
     * Does nothing if the database is null. Otherwise the spinner is shown on the calling thread,
     * the query runs on IO, and the spinner is hidden and the adapter updated on the main thread.
     */
    private fun loadHistory() {
        database?.let { db ->
            binding.progressBar.visibility = View.VISIBLE
            scope.launch {
                historyList = db.scanDao().getScanHistory() as ArrayList<ScanHistoryModel>
                withContext(Dispatchers.Main) {
                    binding.progressBar.visibility = View.GONE
                    adapter.updateHistory(
                        historyList
                    )
                }
            }
        }
    }

    /**
     * With the permission held, the scanner is started through scanLauncher so that its result can
     * reload the list. Without it, a request is made, and the answer arrives in
     * onRequestPermissionsResult under the same requestCode.
     */
    private fun openCamera(requestCode: Int) {
        if (PermissionHelper.hasPermission(this, cameraPermission)) {
            val intent = Intent(this, ScanQrCodeActivity::class.java)
            intent.putExtra(AdFlagStore.returnResultExtraKey(), true)
            scanLauncher.launch(intent)
        } else {
            PermissionHelper.reset()
            PermissionHelper.requestPermissions(
                this,
                arrayOf(cameraPermission),
                requestCode
            )
        }
    }

    private fun requestCamera() {
        openCamera(permissionRequestCode)
    }

    /**
     * The returned callback is this activity, whose onComplete is empty, so completions reported
     * through it have no effect here.
     */
    override fun getCompletionHandler(): CompletionCallback {
        return this
    }

    /**
     * After confirmation, the row is deleted from the database and then removed from historyList
     * at position, and only that row is animated out, so position must still index the same item.
     */
    override fun onItemDelete(scanHistoryModel: ScanHistoryModel, position: Int) {
        val title = getString(R.string.deleteHistory)
        val message = getString(R.string.delete_history_description)
        showDeleteDialog(this, title, message) { confirmed, dialog ->
            if (confirmed) {
                dialog.dismiss()
                database?.scanDao()?.deleteHistory(scanHistoryModel)
                historyList.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        }
    }


    /**
     * Clearing resultPending means a later back press from this screen shows no interstitial.
     */
    override fun onItemClick(scanHistoryModel: ScanHistoryModel) {
        resultPending = false
        val intent = Intent(
            this@ScanHistoryActivity,
            ScanResultActivity::class.java
        ).putExtra(AdFlagStore.resultFromHistoryKey(), true)
            .putExtra(AdFlagStore.scanIdKey(), scanHistoryModel.scanId)

        navigateToDifferentScreen(intent)
    }

    /**
     * While the selection controls are visible, back leaves selection mode instead of the screen:
     * forcing selectAll to true makes toggleSelectAll take its clearing branch.
     */
    override fun onBackPressed() {
        if (binding.toolbar.ivSelectAll.isVisible) {
            selectAll = true
            toggleSelectAll()
        } else {
            super.onBackPressed()
            if (resultPending)
                AdHelper.showInterstitial(this)
        }
    }

    private fun hideSelectionControls() {
        binding.toolbar.ivSelectAll.visibility = View.GONE
        binding.toolbar.ivDelete.visibility = View.GONE
    }

    private fun showSelectionControls() {
        binding.toolbar.ivSelectAll.visibility = View.VISIBLE
        binding.toolbar.ivDelete.visibility = View.VISIBLE
    }

    /**
     * Views are matched by identity. The back arrow in ivSettings goes through onBackPressed, so
     * it also exits selection mode first.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.scanQrText -> requestCamera()

            binding.toolbar.ivSettings -> onBackPressed()

            binding.toolbar.ivSelectAll -> toggleSelectAll()

            binding.toolbar.ivDelete -> showDeleteAllDialog()

        }

    }

    /**
     * If selectAll is true, every flag is cleared, the count is reset, the controls are hidden and
     * the adapter leaves selection mode. Otherwise every item is flagged, so with 5 items of which
     * 2 are selected, all 5 become selected and selectedCount becomes 5.
     */
    private fun toggleSelectAll() {
        if (selectAll) {
            historyList.forEach {
                if (it.isSelected) {
                    it.isSelected = false
                }
            }
            binding.toolbar.ivSelectAll.setImageResource(R.drawable.ic_all_unselect)
            selectAll = false
            hideSelectionControls()
            selectedCount = 0
            adapter.exitSelectionMode()
        } else {
            historyList.forEach {
                if (!it.isSelected) {
                    it.isSelected = true
                }
            }
            binding.toolbar.ivSelectAll.setImageResource(R.drawable.ic_all_select)
            selectAll = true
            selectedCount = historyList.size
        }
        // Any row may have changed, so the whole list is rebound.
        adapter.notifyDataSetChanged()
    }

    /**
     * Flips the tapped item's flag and adjusts the count. For example, with 3 items and 2
     * selected, selecting the third makes the count 3, which equals the size, so selectAll turns
     * true. Deselecting the only selected item drops the count to 0, which hides the controls and
     * ends selection mode.
     */
    override fun onItemSelectChanged(scanHistoryModel: ScanHistoryModel, position: Int) {
        if (scanHistoryModel.isSelected) {
            selectAll = false
            selectedCount--
            scanHistoryModel.isSelected = false
            binding.toolbar.ivSelectAll.setImageResource(R.drawable.ic_all_unselect)
            if (selectedCount == 0) {
                hideSelectionControls()

                adapter.exitSelectionMode()
            } else {
                showSelectionControls()
            }

        } else {
            selectedCount++
            showSelectionControls()
            scanHistoryModel.isSelected = true
            if (selectedCount == historyList.size) {
                binding.toolbar.ivSelectAll.setImageResource(R.drawable.ic_all_select)
                selectAll = true
            } else {
                selectAll = false
                binding.toolbar.ivSelectAll.setImageResource(R.drawable.ic_all_unselect)
            }
        }
        // Only the tapped row is rebound.
        adapter.notifyItemChanged(position)
    }


    /**
     * The deletes run on the IO scope, and the selection state is reset on the main thread only
     * after every selected row has been removed.
     */
    private fun showDeleteAllDialog() {

        val title = getString(R.string.deleteHistory)
        val message = getString(R.string.delete_history_description)
        showDeleteDialog(this, title, message) { confirmed, dialog ->
            if (confirmed) {
                dialog.dismiss()
                scope.launch {
                    deleteSelectedHistory()
                    withContext(Dispatchers.Main) {
                        selectedCount = 0
                        selectAll = false
                        adapter.exitSelectionMode()
                        hideSelectionControls()
                    }

                }
            }
        }
    }

    /**
     * Each database delete runs on IO, while the list removal and the adapter notification run
     * together on the main thread so the two never disagree. For example, flags [T,T,F]: index 0
     * is removed twice, then F advances i to 1, which equals the size of 1, so the loop ends.
     */
    private suspend fun deleteSelectedHistory() {
        var i = 0
        while (i < historyList.size) {
            if (historyList[i].isSelected) {
                database?.scanDao()?.deleteHistory(historyList[i])
                // The next item moves into slot i, so the index is not advanced
                withContext(Dispatchers.Main) {
                    historyList.removeAt(i)
                    adapter.notifyItemRemoved(i)
                }
            } else {
                i++
            }
        }
    }

    /**
     * On the positive button, if PermissionHelper.shouldShowRationale returns false, the app's
     * details settings screen opens through settingsLauncher, and its return retries the camera.
     * Otherwise the permission is requested again. The negative button does nothing.
     */
    private fun showPermissionDialog(requestCode: Int, title: String, message: String) {
        PermissionHelper.reset()
        PermissionHelper.showPermissionDialog(
            this,
            title,
            message,
            { dialog ->
                if (!PermissionHelper.shouldShowRationale(
                        this,
                        arrayOf(cameraPermission)
                    )
                ) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The "package" URI scheme with this app's package name tells the settings
                    // screen which app's details to show.
                    val uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    if (requestCode == permissionRequestCode) {
                        settingsLauncher.launch(intent)
                    }
                } else
                    PermissionHelper.requestPermissions(
                        this,
                        arrayOf(cameraPermission),
                        requestCode
                    )
            },
            { dialog ->

            }
        )
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only this screen's request code is handled; any other code stops after the super call.
        if (requestCode == permissionRequestCode) {
            val permissionGranted = arrayListOf<String>()
            // For example, permissions [CAMERA] with grantResults [GRANTED] give a granted list of
            // size 1, which equals 1, so the camera opens.
            grantResults.forEachIndexed { index, result ->
                if (result == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted.add(permissions[index])
                }
            }
            // The camera opens only when every requested permission came back granted. An empty
            // grantResults (a cancelled request) counts as a denial.
            if (grantResults.isNotEmpty() && permissionGranted.size == grantResults.size) {
                openCamera(requestCode)
            } else {
                showPermissionDialog(
                    requestCode,
                    "Camera Permission",
                    "Please allow camera permission. We requires   your device's camera  to scan Qr Codes."
                )
            }
        }
    }

    /**
     * The scope is cancelled before super.onDestroy, so a coroutine that reaches its
     * withContext(Main) step after this point does not touch the destroyed views.
     */
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

}
