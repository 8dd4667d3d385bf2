/*
 * Shows a password-strength label and three bar segments that change together from a numeric
 * score. updateBar maps the score to one of four PasswordStrengthType values, and
 * setPasswordStrength applies the matching text and three backgrounds, so every state rewrites all
 * four views. The layout is inflated in init, which Kotlin runs after the superclass constructor,
 * so the binding is ready before updateBar can be called.
 */
package com.ralrevel.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base2.util.id2String
import com.ralrevel.account.R
import com.ralrevel.account.databinding.ViewPasswordStrengthBinding

/**
 * ================================================
 * 密码强度自定义View
 *
 * ================================================
 */
class PasswordStrengthView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private lateinit var viewBinding: ViewPasswordStrengthBinding

    init {
        viewBinding = ViewPasswordStrengthBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_password_strength,this))
    }

    /**
     * DEFALUAT is the state for negative scores: it shows a dash with the default segment
     * backgrounds.
     */
    enum class PasswordStrengthType constructor(){
        LOW,MIDDLE,HIGH,DEFALUAT
    }

    /**
     * Private; callers reach it only through updateBar.
     */
    private fun setPasswordStrength(passwordStrengthType: PasswordStrengthType){
        when (passwordStrengthType) {
            PasswordStrengthType.LOW -> {
                viewBinding.tvPswValue.setText(R.string.smb_yl_pwd_level_weak.id2String())
                viewBinding.vLeft.background = resources.getDrawable(R.drawable.smb_yl_bg_password_strength_low_left)
                viewBinding.vMiddle.background = resources.getDrawable(R.drawable.smb_yl_bg_password_strength_low_middle)
                viewBinding.vRight.background = resources.getDrawable(R.drawable.smb_yl_bg_password_strength_low_right)
            }
            PasswordStrengthType.MIDDLE ->{
                viewBinding.tvPswValue.setText(R.string.smb_yl_pwd_level_medium.id2String())
                viewBinding.vLeft.background = resources.getDrawable(R.drawable.smb_yl_bg_password_strength_middle_left)
                viewBinding.vMiddle.background = resources.getDrawable(R.drawable.smb_yl_bg_password_strength_middle_middle)
                viewBinding.vRight.background = resources.getDrawable(R.drawable.smb_yl_bg_password_strength_middle_right)
            }
            PasswordStrengthType.HIGH ->{
                viewBinding.tvPswValue.setText(R.string.smb_yl_pwd_level_strong.id2String())
                viewBinding.vLeft.background = resources.getDrawable(R.drawable.smb_yl_bg_password_strength_high_left)
                viewBinding.vMiddle.background = resources.getDrawable(R.drawable.smb_yl_bg_password_strength_high_middle)
                viewBinding.vRight.background = resources.getDrawable(R.drawable.smb_yl_bg_password_strength_high_right)
            }
            PasswordStrengthType.DEFALUAT ->{
                // Uses a literal dash rather than a string resource, unlike the other three
                // states.
                viewBinding.tvPswValue.text ="-"
                viewBinding.vLeft.background = resources.getDrawable(R.drawable.smb_yl_bg_password_strength_low_defalut)
                viewBinding.vMiddle.background = resources.getDrawable(R.drawable.smb_yl_bg_password_strength_middle_defalut)
                viewBinding.vRight.background = resources.getDrawable(R.drawable.smb_yl_bg_password_strength_high_defalut)
            }
        }
    }

    /**
     * Score bands are 70 and up for HIGH, 50–69 for MIDDLE, 0–49 for LOW and any negative value
     * for DEFALUAT. For example, 65 shows the medium label and -1 resets the bar.
     */
    fun updateBar(strength:Int) {
        if (strength >= 70){//高，分别设置底部三条横条的背景色
            setPasswordStrength(PasswordStrengthType.HIGH)
        }else if (strength >= 50){//中
            setPasswordStrength(PasswordStrengthType.MIDDLE)
        }else if (strength >= 0 && strength<50){//弱
            setPasswordStrength(PasswordStrengthType.LOW)
        }else{
            setPasswordStrength(PasswordStrengthType.DEFALUAT)
        }
    }

}
