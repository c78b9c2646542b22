/*
 * Supplies a RecyclerView with guide pages: each item loads an image from its list entry's
 * contentId through Glide with a fade-in, then sets a title and description chosen by position.
 * The adapter builds one RequestOptions and one transition animator and passes both into every
 * holder's bind, so all pages share them. The item count follows the list size, but bind sets
 * texts only for positions 0, 1 and 2.
 */
package dbx.weltavan.v9.mine.super_app_guide

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.ViewPropertyTransition

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemSuperAppGuideBinding

class SuperAppGuideAdapter(private val imageList: List<WelcomeImageIds>) :
    RecyclerView.Adapter<SuperAppGuideAdapter.ViewHolder>() {
    /**
     * RESOURCE stores the decoded image on disk rather than the source data, so a page shown again
     * reuses the processed result.
     */
    private val options: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    // Fades the loaded image in over 200 ms
    private val animationObject: ViewPropertyTransition.Animator =
        ViewPropertyTransition.Animator { view ->
            view.alpha = 0f
            // Alpha is reset to 0 first so the view stays hidden until the animator starts;
            // ObjectAnimator drives the view's alpha through the "alpha" property name.
            val fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            fadeAnim.duration = 200
            fadeAnim.start()
        }

    class ViewHolder(private val binding: ItemSuperAppGuideBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun bind(
            position: Int,
            imageList: List<WelcomeImageIds>,
            options: RequestOptions,
            animationObject: ViewPropertyTransition.Animator
        ) {
            // contentId is passed as an Int, so Glide treats it as an Android resource id rather
            // than a URL or file.
            Glide.with(binding.root.context).load(imageList[position].contentId)
                .transition(GenericTransitionOptions.with(animationObject))
                .apply(options)
                .into(binding.imgSuperAppGuide)
            // Each position maps to its own fixed string pair, for example position 1 gets the
            // life title and content; other positions leave the text views untouched.
            when (position) {
                0 -> {
                    binding.tvSuperAppGuideTitle.text = binding.root.context.getString(R.string.introduce_title_invite)
                    binding.tvSuperAppGuideDescription.text =
                        binding.root.context.getString(R.string.introduce_content_invite)
                }

                1 -> {
                    binding.tvSuperAppGuideTitle.text = binding.root.context.getString(R.string.introduce_title_life)
                    binding.tvSuperAppGuideDescription.text =
                        binding.root.context.getString(R.string.introduce_content_life)
                }

                2 -> {
                    binding.tvSuperAppGuideTitle.text = binding.root.context.getString(R.string.introduce_title_switch)
                    binding.tvSuperAppGuideDescription.text =
                        binding.root.context.getString(R.string.introduce_content_switch)
                }
            }
        }

        companion object {
            /**
             * attachToRoot is false because the RecyclerView adds the item view itself.
             */
            fun create(parent: ViewGroup): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemSuperAppGuideBinding.inflate(inflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The same options and animator instances go to every holder, so no per-item objects are
        // created.
        holder.bind(position, imageList, options, animationObject)
    }

    override fun getItemCount(): Int {
        // Pages equal the list size, so the list's order decides which image pairs with which
        // text.
        return imageList.size
    }
}
