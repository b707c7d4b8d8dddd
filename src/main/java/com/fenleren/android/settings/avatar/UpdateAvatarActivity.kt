/*
 * Avatar picker screen driven by the view model's current user. Each emission updates the large
 * selected image. The first emission also builds a six-column grid of every AvatarResourceNames
 * member whose name starts with "avatar_", sorted by number, and a tapped cell passes its name to
 * selectAvatar.
 */
package com.fenleren.android.settings.avatar

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.AppResources.AvatarResourceNames
import com.fenleren.android.AppResources.ViewIds
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.common.presentation.avatarName
import com.fenleren.android.common.presentation.getIdFromName
import com.fenleren.android.databinding.AvatarBindingBase
import com.fenleren.android.summary.error.User
import kotlin.reflect.KCallable

class UpdateAvatarActivity : BaseActivity() {
    lateinit var binding: AvatarBindingBase
    /**
     * Number of grid columns.
     */
    private val spanCount = 6

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.update_avatar_activity)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.setLifecycleOwner(this)
        binding.backButton.setOnClickListener { onBackPressed() }

        val viewModel = ViewModelProviders.of(this).get(AvatarSettingsViewModel::class.java)
        binding.viewModel = viewModel

        onItemClicked(viewModel)

        viewModel.currentUser.observe(this, Observer<User> {
            viewModel.currentUser.value?.let {
                showSelectedAvatar(it)
                populateAvatarList(viewModel, it)
            }
        })
    }

    private fun showSelectedAvatar(user: User) {
        val avatarName = user.avatarName
        val avatarId = getIdFromName(avatarName, user)
        binding.avatarImage.setImageResource(avatarId)
    }

    private fun populateAvatarList(viewModel: AvatarSettingsViewModel, user: User) {
        // Avatars are the resources named "avatar_<number>", ordered by that number
        val members = AvatarResourceNames::class.members
        // Numeric order puts avatar_2 before avatar_10, the reverse of plain string order.
        val avatarNamesList = members.filter { it.name.startsWith("avatar_", ignoreCase = true) }
            .sortedWith<KCallable<Any?>>(AvatarNameComparator<KCallable<Any?>>())

        val recyclerView = findViewById<RecyclerView>(ViewIds.avatarRecyclerView)
        // The grid is built only once, so later emissions change only the large image and keep the
        // first user's student flag.
        if (recyclerView.adapter != null) return

        val names = avatarNamesList.map { it.name }

        // The large image changes only if the view model then emits a new current user.
        recyclerView.adapter = AvatarAdapter(names, user.isStudent) { avatarName ->
            viewModel.selectAvatar(avatarName)
        }

        recyclerView.layoutManager = GridLayoutManager(this, spanCount)
    }

    /**
     * Generic only to fit sortedWith; each element is cast to KCallable, and a suffix that is not
     * a number throws NumberFormatException.
     */
    internal class AvatarNameComparator<T> : Comparator<T> {

        override fun compare(a: T, b: T): Int = compareValues((a as KCallable<*>).name.removePrefix("avatar_").toInt(),
                                                              (b as KCallable<*>).name.removePrefix("avatar_").toInt())
    }
}
