/*
 * Binds each WelcomeImageIds entry to one full-page item view, loading its drawable through Glide
 * with resource disk caching and a fade-in. Every load shares the adapter's single options and
 * animator objects, and the item count follows the list it was given.
 */
package dbx.weltavan.v9.guide

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.ViewPropertyTransition
import dbx.weltavan.R

class WelcomeV9Adapter(
    val imageList: List<WelcomeImageIds>
) : RecyclerView.Adapter<WelcomeV9Adapter.ViewHolder>() {

    //the content image option
    private val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    /**
     * Alpha is forced to 0 first so the image starts hidden, then it animates from 0 to 1 over 200
     * ms; the object keeps no per-view state, so one instance serves every item.
     */
    private val animationObject = object : ViewPropertyTransition.Animator {
        override fun animate(view: View) {
            //set fade-in animation
            view.alpha = 0f
            val anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            anim.duration = 200L
            anim.start()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.view_welcome, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = imageList[position]

        // Loading into the same ImageView on rebind replaces Glide's earlier request for that
        // view, so a recycled holder does not show the previous page.
        Glide.with(holder.itemView.context)
            .load(item.contentId)
            .transition(GenericTransitionOptions.with(animationObject))
            .apply(options)
            .into(holder.imgPic)
    }

    override fun getItemCount() = imageList.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var imgPic: ImageView = itemView.findViewById(R.id.welcome_image)
    }

}
