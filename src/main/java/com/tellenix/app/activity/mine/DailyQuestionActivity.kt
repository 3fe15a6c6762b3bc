/*
 * Shows the daily question layout and does no setup in init. It is opened through startByModelId,
 * which puts the model id into the "modelId" extra and slides the screen in with
 * startActivityByLeft.
 */
package com.tellenix.app.activity.mine

import android.content.Intent
import com.tellenix.app.R
import com.tellenix.app.base.BaseActivity

class DailyQuestionActivity : BaseActivity() {


    override fun init() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_daily_question
    }


    companion object {

        fun startByModelId(activity: BaseActivity, modelId: Int) {
            val intent = Intent(activity, DailyQuestionActivity::class.java)
            intent.putExtra("modelId", modelId)
            activity.startActivityByLeft(intent)
        }

    }

}
