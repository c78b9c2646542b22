/*
 * Speaks text with Android TextToSpeech by posting each string as a message to a Handler, which
 * hands it to the engine. The engine is built from the application context at construction.
 * deInitTextToSpeech stops and shuts it down and clears both fields, after which sendEditMessage
 * returns false. The handler holds the engine only weakly, so once the engine is gone, queued text
 * is discarded without being spoken.
 */
package dbx.weltavan.v9.base.util

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.speech.tts.TextToSpeech

import java.lang.ref.WeakReference

/**
 * 語音播放
 * 播放方式使用 Handler 的方式傳訊息進行語音播放
 * */
class TextToSpeechUtil(var context: Context) : TextToSpeech.OnInitListener {
    var textToSpeech: TextToSpeech? = null
    var handler: Handler? = null

    init {
        initTextToSpeech(context.applicationContext)
    }

    fun initTextToSpeech(context: Context) {
        textToSpeech = TextToSpeech(context, this)
        // The no-argument Handler constructor binds to the current thread's Looper, so this must
        // run on a thread that has one, such as the main thread.
        handler = MyHandler(textToSpeech!!)
    }

    fun deInitTextToSpeech() {
        textToSpeech?.let {
            it.stop()
            it.shutdown()
        }
        textToSpeech = null
        handler = null
    }

    /**
     * Handler 發送通知
     * @param editWord 要唸的文字
     */
    fun sendEditMessage(editWord: String): Boolean {
        // False only once the handler is cleared; true means the text was queued, not spoken.
        if (handler == null) return false
        val data = Bundle()
        data.putString(EDIT_NUMBER, editWord)
        val msg = handler!!.obtainMessage()
        msg?.data = data
        if (msg != null) {
            handler!!.sendMessage(msg)
        }
        return true
    }

    override fun onInit(status: Int) {
    }

    private class MyHandler internal constructor(textToSpeech: TextToSpeech) :
        Handler() {
        private val mTextToSpeech: WeakReference<TextToSpeech>
        private val toSpeechList: MutableList<String> = ArrayList()

        init {
            mTextToSpeech = WeakReference(textToSpeech)
        }

        override fun handleMessage(msg: Message) {
            val data = msg.data
            if (data != null) {
                val word = data.getString(EDIT_NUMBER)
                // Empty or missing text returns before the list is touched.
                if (word != null && word.isNotEmpty()) {
                    toSpeechList.add(word)
                } else {
                    return
                }

                if (toSpeechList.isNotEmpty()) {
                    // Every pending entry is spoken and removed in one pass, so the list is empty
                    // again after each message. QUEUE_ADD appends after anything still being
                    // spoken, and a speech rate of 2.0 is twice the normal speed.
                    val iterator = toSpeechList.iterator()
                    while (iterator.hasNext()) {
                        val textSpeech = iterator.next()
                        if (mTextToSpeech.get() != null) {
                            mTextToSpeech.get()!!.setPitch(1.0f) // 设置音调，值越大声音越尖（女生），值越小则变成男生，默认为1
                            mTextToSpeech.get()!!.setSpeechRate(2.0f) // 设置语速
                            mTextToSpeech.get()!!
                                .speak(textSpeech, TextToSpeech.QUEUE_ADD, null, null)
                        }
                        iterator.remove()
                    }
                }
            }
        }
    }

    companion object {
        private const val EDIT_NUMBER = "EDIT_NUMBER"
    }
}
