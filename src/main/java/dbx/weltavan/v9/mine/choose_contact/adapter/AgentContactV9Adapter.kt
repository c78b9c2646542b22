/*
 * Turns a flat list of contacts into a grouped RecyclerView list. Each group starts with a header
 * row and is followed by the contacts whose display name begins with a character of the same
 * stroke value. setupData groups contacts with getWordStroke and addToCategory, sorts the groups,
 * and flattens them into a map from adapter position to either a header String or a ContactV9.
 * getItemViewType, onCreateViewHolder and onBindViewHolder all read that map, so a row's type
 * depends only on what sits at its position. agentContactV9Adapter must run before rows are
 * created, because it is the only place the inflating context is set.
 */
package dbx.weltavan.v9.mine.choose_contact.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.v9.mine.choose_contact.model.ContactV9

import rx.Observable

class AgentContactV9Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType returns TYPE_CHILD only for ContactV9 entries, so a header string, or a
     * position missing from the map, becomes TYPE_PARENT.
     */
    private val TYPE_PARENT = 0
    private val TYPE_CHILD = 1

    private var context: Context? = null
    /**
     * Keys run from 0 to size-1 with no gaps, which is why getItemCount can return the map size.
     */
    private var contactMap: Map<Int, Any?>? = null
    private var contactClickListener: OnContactClickListener? = null

    fun setContactClickListener(listener: OnContactClickListener): AgentContactV9Adapter {
        contactClickListener = listener
        return this
    }

    /**
     * Sets both the context and the data, while setContactList later replaces only the data and
     * keeps this context. Neither method tells the RecyclerView that its data changed.
     */
    fun agentContactV9Adapter(context: Context?, contactList: List<ContactV9>): AgentContactV9Adapter {
        this.context = context
        this.contactMap = setupData(contactList)
        return this
    }

    fun setContactList(contactList: List<ContactV9>): AgentContactV9Adapter {
        this.contactMap = setupData(contactList)
        return this
    }

    override fun getItemViewType(position: Int): Int {
        return when (contactMap?.get(position)) {
            is ContactV9 -> TYPE_CHILD
            else -> TYPE_PARENT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_PARENT){
            val view = LayoutInflater.from(context).inflate(R.layout.item_contact_parent, parent, false)
            return ParentViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_contact_child, parent, false)
            return ChildViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ParentViewHolder) {
            // Header rows hold the label built in setupData, such as "3劃", or "0" for the group of
            // names that have no stroke value.
            holder.category.text = this@AgentContactV9Adapter.contactMap?.get(position) as String?
        } else if (holder is ChildViewHolder) {
            val v = this@AgentContactV9Adapter.contactMap?.get(position) as ContactV9?
            holder.name.text = v?.getDisplayName()
            // Shows the first entry of the contact's phone list as text.
            holder.phone.text = v?.getPhone()?.get(0).toString()
            // The listener is set again on every bind, so a recycled row always reports the
            // contact it currently shows. Contacts whose getType() is not 0 ignore clicks.
            holder.itemView.setOnClickListener {
                if (v != null && v.getType() == 0) {
                    contactClickListener?.onContactClick(v)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return contactMap?.size ?: 0
    }

    interface OnContactClickListener { fun onContactClick(contact: ContactV9) }

    /**
     * Holds one group: its stroke label and its contacts, kept in the order they were added.
     * setStroke returns the same instance, which lets setupData relabel groups inside its map
     * step.
     */
    class ContactCategory {
        private var stroke: String? = null
        val contactList: MutableList<ContactV9> = ArrayList()

        fun getStroke(): String? = stroke

        fun setStroke(stroke: String?): ContactCategory {
            this.stroke = stroke
            return this
        }
    }

    /**
     * 進行聯絡列表的整理 將聯絡人作分類
     * @param contactList : 原本無序的聯絡列表
     * @return Map<Int, Any?> => {parentIndex:  "5劃"}, {childIndex: ContactV9}
     * parentIndex ,childIndex 為數字型 List 的索引位置 [0,1,2,3,4,5,6,7, ... ]
     */
    private fun setupData(contactList: List<ContactV9>?): Map<Int, Any?> {
        // A null list is treated as empty, which yields an empty map and zero rows.
        val list = contactList ?: ArrayList<ContactV9>()

        val headList = ArrayList<ContactCategory>() //標頭筆畫
        val handWrite = ArrayList<ContactCategory>() //無法判斷筆畫的資料

        for (v in list) {
            // Only the first character of the display name is used. A null name becomes the empty
            // string, which getWordStroke turns into 0.
            val headText = v.getDisplayName()?.take(1) ?: ""
            val stroke = getWordStroke(headText)

            // Stroke 0 means no range matched or the lookup failed. These contacts go to a
            // separate list that is placed after all numbered groups.
            if (stroke == 0) {
                addToCategory(handWrite, stroke.toString(), v)
            } else {
                addToCategory(headList, stroke.toString(), v)
            }
        }

        val result = ArrayList<ContactCategory>() //結果
        // Groups are sorted numerically by parsing each label back to an Int, so "10" comes after
        // "9" rather than after "1". Only after sorting is each label rewritten, for example as
        // "10劃". toBlocking().single() waits for the whole chain on the calling thread.
        Observable.from(headList)
                .toSortedList { cate1, cate2 -> cate1.getStroke().toString().toInt().compareTo(cate2.getStroke().toString().toInt()) }
                .flatMap({ Observable.from(it) })
                .map { cate ->
                    cate.setStroke(String.format("%s劃", cate.getStroke())) //排列名稱
                }
                .toList()
                .toBlocking()
                .single()
                .run { result.addAll(this) }

        // Every contact here got stroke 0, so addToCategory leaves this list with at most one
        // group. That group is labelled "0" and is not reformatted.
        Observable.from(handWrite)
                .toSortedList { cate1, cate2 -> cate2.getStroke()?.let { stroke -> cate1.getStroke()?.compareTo(stroke) } }
                .toBlocking()
                .single()
                .run { result.addAll(this) }

        val map = HashMap<Int, Any?>() // Map { PairListIndex: contactList Position }

        // Example: contacts A (3), B (1) and C (3), in that order, give groups "1"[B] and "3"[A,
        // C]. The map then becomes 0:"1劃", 1:B, 2:"3劃", 3:A, 4:C.
        var index = 0
        for (category in result) {
            map[index++] = category.getStroke()
            for (contact in category.contactList) {
                map[index++] = contact
            }
        }

        return map

    }

    /**
     * Searches the groups one by one for an exact label match. The first contact with a new label
     * creates its group, so groups stay in first-seen order until setupData sorts them.
     */
    private fun addToCategory(category: MutableList<ContactCategory>, stroke: String, contact: ContactV9) {
        for (category1 in category) {
            if (category1.getStroke() == stroke) {
                category1.contactList.add(contact)
                return
            }
        }

        val contactCategory = ContactCategory()
        contactCategory.setStroke(stroke)
        contactCategory.contactList.add(contact)
        category.add(contactCategory)
    }

    /**
     * Encodes the character in Big5 and combines its first two bytes into one number. It then
     * returns the count assigned to the range that number falls in, or 0 if no range matches.
     * Example: bytes 0xB0 and 0xAE give (0xB0 shl 8) + 0xAE = 0xB0AE, which lies in 0xB0AE..0xB3C2
     * and returns 11.
     */
    private fun getWordStroke(word: String): Int {
        var hexByte1: Int
        var hexByte2: Int
        var stroke: Int = 0

        try {
            // 將內容轉換為 Big5 編碼
            val bytes = word.toByteArray(charset("Big5"))
            // "and 255" turns the signed byte into 0..255, so high bytes such as 0xA4 do not
            // become negative. A string that encodes to fewer than two bytes, such as the empty
            // string or one ASCII letter, throws on the next line, and the catch leaves stroke at
            // 0.
            hexByte1 = bytes[0].toInt() and 255
            hexByte2 = bytes[1].toInt() and 255
            hexByte1 = hexByte1 shl 8
            val bytePair = hexByte1 + hexByte2
            // Branches are tested in order and the first match wins. Each stroke count may list
            // several separate ranges and single values.
            if (bytePair == 0xA440 || bytePair == 0xA441) {
                stroke = 1
            } else if (bytePair in 0xA442..0xA453 || bytePair in 0xC940..0xC944) {
                stroke = 2
            } else if (bytePair in 0xA454..0xA47E || bytePair in 0xC945..0xC94C) {
                stroke = 3
            } else if (bytePair in 0xA4A1..0xA4FD || bytePair in 0xC94D..0xC962) {
                stroke = 4
            } else if (bytePair in 0xA4FE..0xA5DF || bytePair in 0xC963..0xC9AA) {
                stroke = 5
            } else if (bytePair in 0xA5E0..0xA6E9 || bytePair in 0xC9AB..0xCA59) {
                stroke = 6
            } else if (bytePair in 0xA6EA..0xA8C2 || bytePair in 0xCA5A..0xCBB0) {
                stroke = 7
            } else if (bytePair == 0xA260 || bytePair in 0xA8C3..0xAB44 || bytePair in 0xCBB1..0xCDDC) {
                stroke = 8
            } else if (bytePair == 0xA259 || bytePair == 0xF9DA || bytePair in 0xAB45..0xADBB || bytePair in 0xCDDD..0xD0C7) {
                stroke = 9
            } else if (bytePair == 0xA25A || bytePair in 0xADBC..0xB0AD || bytePair in 0xD0C8..0xD44A) {
                stroke = 10
            } else if (bytePair == 0xA25B || bytePair == 0xA25C || bytePair in 0xB0AE..0xB3C2 || bytePair in 0xD44B..0xD850) {
                stroke = 11
            } else if (bytePair == 0xF9DB || bytePair in 0xB3C3..0xB6C2 || bytePair in 0xD851..0xDCB0) {
                stroke = 12
            } else if (bytePair == 0xA25D || bytePair == 0xA25F || bytePair == 0xC6A1 || bytePair == 0xF9D6 || bytePair == 0xF9D8
                    || bytePair in 0xB6C3..0xB9AB || bytePair in 0xDCB1..0xE0EF) {
                stroke = 13
            } else if (bytePair == 0xF9DC || bytePair in 0xB9AC..0xBBF4 || bytePair in 0xE0F0..0xE4E5) {
                stroke = 14
            } else if (bytePair == 0xA261 || bytePair in 0xBBF5..0xBEA6 || bytePair in 0xE4E6..0xE8F3) {
                stroke = 15
            } else if (bytePair == 0xA25E || bytePair == 0xF9D7 || bytePair == 0xF9D9 || bytePair in 0xBEA7..0xC074 || bytePair in 0xE8F4..0xECB8) {
                stroke = 16
            } else if (bytePair in 0xC075..0xC24E || bytePair in 0xECB9..0xEFB6) {
                stroke = 17
            } else if (bytePair in 0xC24F..0xC35E || bytePair in 0xEFB7..0xF1EA) {
                stroke = 18
            } else if (bytePair in 0xC35F..0xC454 || bytePair in 0xF1EB..0xF3FC) {
                stroke = 19
            } else if (bytePair in 0xC455..0xC4D6 || bytePair in 0xF3FD..0xF5BF) {
                stroke = 20
            } else if (bytePair in 0xC4D7..0xC56A || bytePair in 0xF5C0..0xF6D5) {
                stroke = 21
            } else if (bytePair in 0xC56B..0xC5C7 || bytePair in 0xF6D6..0xF7CF) {
                stroke = 22
            } else if (bytePair in 0xC5C8..0xC5F0 || bytePair in 0xF7D0..0xF8A4) {
                stroke = 23
            } else if (bytePair in 0xC5F1..0xC654 || bytePair in 0xF8A5..0xF8ED) {
                stroke = 24
            } else if (bytePair in 0xC655..0xC664 || bytePair in 0xF8EE..0xF96A) {
                stroke = 25
            } else if (bytePair in 0xC665..0xC66B || bytePair in 0xF96B..0xF9A1) {
                stroke = 26
            } else if (bytePair in 0xC66C..0xC675 || bytePair in 0xF9A2..0xF9B9) {
                stroke = 27
            } else if (bytePair in 0xC676..0xC678 || bytePair in 0xF9BA..0xF9C5) {
                stroke = 28
            } else if (bytePair in 0xC679..0xC67C || bytePair in 0xF9C7..0xF9CB) {
                stroke = 29
            } else if (bytePair == 0xC67D || bytePair in 0xF9CC..0xF9CF) {
                stroke = 30
            } else if (bytePair == 0xF9D0) {
                stroke = 31
            } else if (bytePair == 0xC67E || bytePair == 0xF9D1) {
                stroke = 32
            } else if (bytePair == 0xF9C6 || bytePair == 0xF9D2) {
                stroke = 33
            } else if (bytePair == 0xF9D3) {
                stroke = 35
            } else if (bytePair == 0xF9D4) {
                stroke = 36
            } else if (bytePair == 0xF9D5) {
                stroke = 48
            }
        } catch (e: Exception) {
            // Any failure, including an unsupported charset, is printed and treated as stroke 0.
            e.printStackTrace()
        }

        return stroke

    }

    class ParentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var category: TextView = view.findViewById(R.id.category)
    }

    /**
     * All four views must exist in item_contact_child, because findViewById runs in the
     * constructor.
     */
    class ChildViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView = view.findViewById(R.id.name)
        var phone: TextView = view.findViewById(R.id.phone)
        var add: View = view.findViewById(R.id.add)
        var invite: View = view.findViewById(R.id.invite)
    }

}
