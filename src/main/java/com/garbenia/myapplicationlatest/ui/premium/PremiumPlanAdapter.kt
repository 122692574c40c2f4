/*
 * Shows subscription plans in a RecyclerView and styles rows 0, 1 and 2 as monthly, quarterly and
 * yearly cards. Each row takes its price, name and productId from `list`. The row whose index
 * equals `selectedPosition` gets the highlighted look, and a row whose productId is in
 * `listOfPurchases` shows the purchased flag. Tapping any row stores its index in
 * `selectedPosition`, reports it through `onClick`, and rebinds every row so the highlight moves.
 * `updateDataSet` replaces only the purchase ids and rebinds the rows.
 */
package com.garbenia.myapplicationlatest.ui.premium

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.android.premium.models.PremiumPlanModel
import com.garbenia.myapplicationlatest.R
import com.garbenia.myapplicationlatest.databinding.PremiumPlanItemBinding
import com.garbenia.myapplicationlatest.utils.extensions.hide
import com.garbenia.myapplicationlatest.utils.extensions.show

/**
 * Holds the plans in `list`, which is read only by index and never reassigned here. The visible
 * rows therefore stay in plan order, and the position captured by each click listener stays valid.
 */
class PremiumPlanAdapter(
    private var list: List<PremiumPlanModel>,
    val context: Context,
    var listOfPurchases: ArrayList<String>?,
    val onClick: (position: Int) -> Unit
) : RecyclerView.Adapter<PremiumPlanAdapter.PremiumPlanAdapterHolder>() {

    /**
     * This is the index of the highlighted row. Only 0, 1 and 2 produce a highlight in `bindView`;
     * any other value leaves every row in its plain tier look. It starts at 0, so the monthly row
     * is highlighted before any tap.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PremiumPlanAdapterHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The binding is inflated with `attachToRoot` false because RecyclerView attaches the row
        // view itself.
        return PremiumPlanAdapterHolder(
            PremiumPlanItemBinding.inflate(layoutInflater, parent, false)
        )
    }

    /**
     * This swaps only the purchase ids and keeps the plans. `notifyDataSetChanged` rebinds all
     * rows so their purchased flags are shown or hidden to match the new list.
     */
    fun updateDataSet(listOfSubscriptions: ArrayList<String>?){
        listOfPurchases = listOfSubscriptions
        notifyDataSetChanged()
    }

    /**
     * Keeps the generated binding so `bindView` can reach the row's child views without calling
     * `findViewById`.
     */
    inner class PremiumPlanAdapterHolder(val premiumLayoutBinding: PremiumPlanItemBinding) :
        RecyclerView.ViewHolder(premiumLayoutBinding.root) {

    }

    /**
     * Runs the purchase check before `bindView`, so a row selected here is drawn already
     * highlighted in the same pass.
     */
    override fun onBindViewHolder(holder: PremiumPlanAdapterHolder, position: Int) {
        val model = list[position]
        // Select an already purchased plan when nothing is selected yet
        if (!listOfPurchases.isNullOrEmpty() && selectedPosition == -1) {
            // This branch is reached only when `selectedPosition` is -1, and it starts at 0. The
            // first purchased row bound after that takes the selection. Later rows no longer pass
            // the -1 test.
            if (listOfPurchases?.contains(model.productId) == true) {
                // Reports the automatic choice to the listener in the same way a tap would, but
                // without `notifyDataSetChanged`.
                onClick(position)
                selectedPosition = position
            }
        }
        bindView(holder, model, position)
    }

    /**
     * The row count is the plan count. `listOfPurchases` does not change how many rows are shown.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * A recycled holder keeps the colours and backgrounds from its last bind. This method
     * therefore writes every styled property on each call: first the tier look by position, then
     * the selection overlay. The order matters, because the overlay relies on overwriting the tier
     * look.
     */
    private fun bindView(holder: PremiumPlanAdapterHolder, plan: PremiumPlanModel, position: Int) {

        val binding = holder.premiumLayoutBinding
        // Shows `priceAmount` through its default `toString`, with no currency or number
        // formatting.
        binding.packagePrice.text = plan.priceAmount.toString()

        // Only the row at `selectedPosition` gets the selected view state. For example, with
        // `selectedPosition` 1, row 1 is true and rows 0 and 2 are false.
        holder.itemView.isSelected = position == selectedPosition

        // The animation is loaded and started on every bind. Since each tap rebinds all rows,
        // every icon replays `scale_anim` after each tap.
        val animation = AnimationUtils.loadAnimation(context, R.anim.scale_anim)
        binding.icon.startAnimation(animation)
        // This sets the tier look: label text, icon, card background, text colours and the
        // recommendation badge. Only indexes 0 to 2 are styled here. A later index keeps whatever
        // these views held from the holder's previous bind.
        if (position == 0) {
            binding.label.text = context.getString(R.string.per_month)
            binding.icon.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.monthly_icon_unselected
                )
            binding.label.setTextColor(context.getColor(R.color.color_monthly))
            binding.mainLayout.background = ContextCompat.getDrawable(
                context,
                R.drawable.monthly_background
            )
            binding.packageName.setTextColor(context.getColor(R.color.color_monthly))
            binding.packagePrice.setTextColor(context.getColor(R.color.color_monthly))
            binding.ivRecommendation.background = ContextCompat.getDrawable(
                context,
                R.drawable.recommendation_background_monthly
            )
            binding.tvRecommendation.setTextColor(context.getColor(R.color.color_monthly))
            binding.tvRecommendation.text = context.getString(R.string.best_value)
        } else if (position == 1) {

            binding.label.text = context.getString(R.string.per_quarter)
            binding.icon.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.quarterly_icon_unselected
                )
            binding.label.setTextColor(context.getColor(R.color.color_quarterly))
            binding.mainLayout.background = ContextCompat.getDrawable(
                context,
                R.drawable.quarterly_background
            )
            binding.packageName.setTextColor(context.getColor(R.color.color_quarterly))
            binding.packagePrice.setTextColor(context.getColor(R.color.color_quarterly))
            binding.ivRecommendation.background = ContextCompat.getDrawable(
                context,
                R.drawable.recommendation_background_quarterly
            )
            binding.tvRecommendation.setTextColor(context.getColor(R.color.color_quarterly))
            binding.tvRecommendation.text = context.getString(R.string.best_value)
        } else if (position == 2) {
            binding.label.text = context.getString(R.string.per_year)
            binding.icon.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.yearly_icon_unselected
                )
            binding.label.setTextColor(context.getColor(R.color.color_yearly))
            binding.mainLayout.background = ContextCompat.getDrawable(
                context,
                R.drawable.yearly_background
            )
            binding.packageName.setTextColor(context.getColor(R.color.color_yearly))
            binding.packagePrice.setTextColor(context.getColor(R.color.color_yearly))
            binding.ivRecommendation.background = ContextCompat.getDrawable(
                context,
                R.drawable.recommendation_background_yearly
            )
            // Only the yearly row uses the `recommended` text. Rows 0 and 1 use `best_value`.
            binding.tvRecommendation.text = context.getString(R.string.recommended)
            binding.tvRecommendation.setTextColor(context.getColor(R.color.color_yearly))
        }

        // The overlay first paints the row with the selected tier's look: the `_selected`
        // background and icon, the selected badge and white text. Rows that are not selected are
        // then put back to their own tier look. For example, with `selectedPosition` 0, row 0 ends
        // with `monthly_background_selected` and white text, while row 2 ends with
        // `yearly_background` and yearly colours. If `selectedPosition` is outside 0 to 2, no
        // branch runs.
        if (selectedPosition == 0) {
            binding.mainLayout.background = ContextCompat.getDrawable(
                context,
                R.drawable.monthly_background_selected
            )
            binding.ivRecommendation.background = ContextCompat.getDrawable(
                context,
                R.drawable.recommendation_background_selected
            )
            binding.tvRecommendation.setTextColor(context.getColor(R.color.white))
            binding.packageName.setTextColor(context.getColor(R.color.white))
            binding.packagePrice.setTextColor(context.getColor(R.color.white))
            binding.icon.background = ContextCompat.getDrawable(
                context,
                R.drawable.monthly_icon_selected
            )
            binding.label.setTextColor(context.getColor(R.color.white))
            // Row 1 is not selected, so the quarterly values written above are rewritten here
            // because the lines before overwrote them. `tvRecommendation` text is not touched, so
            // it keeps the text set in the tier block.
            if (position == 1) {

                binding.label.text = context.getString(R.string.per_quarter)

                binding.ivRecommendation.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.recommendation_background_quarterly
                )
                binding.tvRecommendation.setTextColor(context.getColor(R.color.color_quarterly))
                binding.mainLayout.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.quarterly_background
                )
                binding.packageName.setTextColor(context.getColor(R.color.color_quarterly))
                binding.packagePrice.setTextColor(context.getColor(R.color.color_quarterly))
                binding.icon.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.quarterly_icon_unselected
                    )
                binding.label.setTextColor(context.getColor(R.color.color_quarterly))

            }
            // Puts row 2 back to the plain yearly look while the monthly row is selected.
            if (position == 2) {
                binding.label.text = context.getString(R.string.per_year)
                binding.ivRecommendation.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.recommendation_background_yearly
                )
                binding.tvRecommendation.setTextColor(context.getColor(R.color.color_yearly))
                binding.mainLayout.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.yearly_background
                )
                binding.packageName.setTextColor(context.getColor(R.color.color_yearly))
                binding.packagePrice.setTextColor(context.getColor(R.color.color_yearly))
                binding.icon.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.yearly_icon_unselected
                    )
                binding.label.setTextColor(context.getColor(R.color.color_yearly))

            }
        } else if (selectedPosition == 1) {

            // The same overlay pattern applies with quarterly as the selected tier. Row 1 keeps
            // the quarterly selected background and icon with white text.
            binding.mainLayout.background = ContextCompat.getDrawable(
                context,
                R.drawable.quarterly_background_selected
            )
            binding.ivRecommendation.background = ContextCompat.getDrawable(
                context,
                R.drawable.recommendation_background_selected
            )
            binding.tvRecommendation.setTextColor(context.getColor(R.color.white))
            binding.packageName.setTextColor(context.getColor(R.color.white))
            binding.packagePrice.setTextColor(context.getColor(R.color.white))
            binding.icon.background =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.quarterly_icon_selected
                )
            binding.label.setTextColor(context.getColor(R.color.white))
            // Puts row 0 back to the plain monthly look while the quarterly row is selected.
            if (position == 0) {
                binding.label.text = context.getString(R.string.per_month)
                binding.ivRecommendation.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.recommendation_background_monthly
                )
                binding.tvRecommendation.setTextColor(context.getColor(R.color.color_monthly))
                binding.mainLayout.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.monthly_background
                )
                binding.packageName.setTextColor(context.getColor(R.color.color_monthly))
                binding.packagePrice.setTextColor(context.getColor(R.color.color_monthly))
                binding.icon.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.monthly_icon_unselected
                    )
                binding.label.setTextColor(context.getColor(R.color.color_monthly))

            }
            // Puts row 2 back to the plain yearly look while the quarterly row is selected.
            if (position == 2) {
                binding.label.text = context.getString(R.string.per_year)
                binding.ivRecommendation.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.recommendation_background_yearly
                )
                binding.tvRecommendation.setTextColor(context.getColor(R.color.color_yearly))
                binding.mainLayout.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.yearly_background
                )
                binding.packageName.setTextColor(context.getColor(R.color.color_yearly))
                binding.packagePrice.setTextColor(context.getColor(R.color.color_yearly))
                binding.icon.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.yearly_icon_unselected
                    )
                binding.label.setTextColor(context.getColor(R.color.color_yearly))

            }
        } else if (selectedPosition == 2) {
            // The same overlay pattern applies with yearly as the selected tier. Row 2 keeps the
            // yearly selected background and icon with white text.
            binding.mainLayout.background = ContextCompat.getDrawable(
                context,
                R.drawable.yearly_background_selected
            )
            binding.ivRecommendation.background = ContextCompat.getDrawable(
                context,
                R.drawable.recommendation_background_selected
            )
            binding.tvRecommendation.setTextColor(context.getColor(R.color.white))
            binding.packageName.setTextColor(context.getColor(R.color.white))
            binding.packagePrice.setTextColor(context.getColor(R.color.white))
            binding.icon.background = ContextCompat.getDrawable(
                context,
                R.drawable.yearly_icon_selected
            )
            binding.label.setTextColor(context.getColor(R.color.white))
            // Puts row 0 back to the plain monthly look while the yearly row is selected.
            if (position == 0) {
                binding.label.text = context.getString(R.string.per_month)
                binding.ivRecommendation.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.recommendation_background_monthly
                )
                binding.tvRecommendation.setTextColor(context.getColor(R.color.color_monthly))
                binding.mainLayout.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.monthly_background
                )
                binding.packageName.setTextColor(context.getColor(R.color.color_monthly))
                binding.packagePrice.setTextColor(context.getColor(R.color.color_monthly))
                binding.icon.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.monthly_icon_unselected
                    )
                binding.label.setTextColor(context.getColor(R.color.color_monthly))
            }
            // Puts row 1 back to the plain quarterly look while the yearly row is selected.
            if (position == 1) {

                binding.label.text = context.getString(R.string.per_quarter)

                binding.ivRecommendation.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.recommendation_background_quarterly
                )
                binding.tvRecommendation.setTextColor(context.getColor(R.color.color_quarterly))
                binding.mainLayout.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.quarterly_background
                )
                binding.packageName.setTextColor(context.getColor(R.color.color_quarterly))
                binding.packagePrice.setTextColor(context.getColor(R.color.color_quarterly))
                binding.icon.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.quarterly_icon_unselected
                    )
                binding.label.setTextColor(context.getColor(R.color.color_quarterly))
            }
        }
        // The plan name is set after the styling. The styling changes only colours and
        // backgrounds, so the text is the same either way.
        binding.packageName.text = plan.name
        // A row counts as purchased only if its productId matches an entry in `listOfPurchases`
        // exactly. Both branches attach the same click behaviour, so purchased plans can still be
        // selected.
        if (!listOfPurchases.isNullOrEmpty() && listOfPurchases?.contains(plan.productId) == true) {
            binding.ivPurchasedFlag.show()
            // Stores the tapped index before calling `onClick`, so the listener sees the new
            // `selectedPosition`. `notifyDataSetChanged` then rebinds every row, which moves the
            // highlight and clears it from the old row.
            holder.itemView.setOnClickListener {
                selectedPosition = position
                onClick(position)
                notifyDataSetChanged()
            }
        } else {

            // Hiding the flag here matters because a recycled holder may have shown it for a
            // purchased plan.
            binding.ivPurchasedFlag.hide()
            // Uses the same sequence as the purchased branch: store the index, report it, then
            // rebind all rows.
            holder.itemView.setOnClickListener {
                selectedPosition = position
                onClick(position)
                notifyDataSetChanged()
            }

        }

    }
}
