/*
 * Renders category chips whose look follows each item's isSelected flag: selected chips get the
 * filled background and white text, and the rest get the default background and gray text.
 */
package com.example.lecomics.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.lecomics.model.ClassData
import uni.UNI5F11C2F.R

class ClassAdapter(layoutResId: Int, data: MutableList<ClassData>?) : BaseQuickAdapter<ClassData, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: ClassData) {
        holder.setText(R.id.tv_class_name, item.Name)
        // Both branches set the background and the text color, so a recycled holder never keeps
        // the other state's style; a null isSelected counts as unselected.
        if (item.isSelected == true) {
            holder.getView<TextView>(R.id.tv_class_name).background =
                ContextCompat.getDrawable(context, R.drawable.shape_bg_class_name)
            holder.getView<TextView>(R.id.tv_class_name).setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.getView<TextView>(R.id.tv_class_name).setTextColor(ContextCompat.getColor(context, R.color.gray_text_color))
            holder.getView<TextView>(R.id.tv_class_name).background =
                ContextCompat.getDrawable(context, R.drawable.shape_bg_class_name_default)
        }
    }
}
