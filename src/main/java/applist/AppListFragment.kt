/*
 * Serves a list of package names to GridAdapter as its Cells source; bind resolves each one
 * through PackageManager, and focus and click map a cell position back to its package before
 * calling the constructor's callbacks.
 */
package applist

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import adapters.GridAdapter

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.android.trivisiontv.R
import com.android.tvshowsandmvies.ui.SpotlightOverlay

/**
 * Shows the apps in a focusable grid, each with its label and icon, or its package name and a
 * placeholder icon when it isn't installed. Focus calls select(packageName, position, total) and a
 * click calls click(packageName).
 */
class AppListFragment(
    private val click: (String) -> Unit,
    private val select: (String, Int, Int) -> Unit,
) : Fragment(), GridAdapter.Cells {
    private val adapter = GridAdapter(this)

    var appList: List<String> = emptyList()
        set(value) {
            // The list is held by reference and redrawn whole; a list set before the view exists
            // is read when the grid attaches.
            field = value
            adapter.notifyDataSetChanged()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GridAdapter.grid(inflater, container, adapter)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SpotlightOverlay.attach(requireActivity(), view as ViewGroup)
    }

    override fun count() = appList.size

    override fun bind(cell: TextView, position: Int) {
        val packageManager = cell.context.packageManager
        val packageName = appList[position]
        // An uninstalled package throws NameNotFoundException, so the try yields the real icon and
        // the catch yields the placeholder, each after setting the text.
        val icon: Drawable = try {
            val info = packageManager.getApplicationInfo(packageName, 0)
            cell.text = packageManager.getApplicationLabel(info)
            packageManager.getApplicationIcon(info)
        } catch (e: PackageManager.NameNotFoundException) {
            cell.text = packageName
            ContextCompat.getDrawable(cell.context, R.drawable.app_placeholder)!!
        }
        // setCompoundDrawables uses the drawable's own bounds, so the icon is sized here to
        // app_icon_size and placed above the text.
        val size = cell.resources.getDimensionPixelSize(R.dimen.app_icon_size)
        icon.setBounds(0, 0, size, size)
        cell.setCompoundDrawables(null, icon, null, null)
    }

    /**
     * With 5 apps, focusing the third cell calls select(appList[2], 2, 5).
     */
    override fun focused(position: Int) = select(appList[position], position, appList.size)

    override fun clicked(position: Int) = click(appList[position])
}
