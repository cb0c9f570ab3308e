/*
 * Groups book detail data: a cover and last chapter at the top level, plus two nested Parcelable
 * parts that can each be put into an Intent or Bundle on their own. Each nested class writes its
 * fields in writeToParcel and reads them back in its parcel constructor. The read order must match
 * the write order exactly, or values land in the wrong fields. The outer class is not Parcelable
 * itself.
 */
package com.example.lecomics.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 功能描述：书籍详情数据
 */
class BookInfoData {

    var img:String? = null
    var lastChapter:String? = null
    var bookInfoDescData:BookInfoDescData? = null
    var bookInfoChapterData:BookInfoChapterData? = null

    class BookInfoDescData() : Parcelable {
        var img:String? = null
        var author:String? = null
        var desc:String? = null

        constructor(parcel: Parcel) : this() {
            img = parcel.readString()
            author = parcel.readString()
            desc = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(img)
            dest.writeString(author)
            dest.writeString(desc)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion must be named CREATOR, because Android looks up that static field to
         * rebuild the object from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<BookInfoDescData> {
            override fun createFromParcel(parcel: Parcel): BookInfoDescData {
                return BookInfoDescData(parcel)
            }

            override fun newArray(size: Int): Array<BookInfoDescData?> {
                return arrayOfNulls(size)
            }
        }
    }

    class BookInfoChapterData() : Parcelable {
        var bookId:Int? = null
        var bookStatus:String? = null
        var img:String? = null
        var book_name:String? = null
        var author_name:String? = null

        constructor(parcel: Parcel) : this() {
            // bookId is written with writeValue so a null survives the round trip. readValue gives
            // back null or a boxed Integer, and the safe cast turns any other value into null
            // instead of throwing.
            bookId = parcel.readValue(Int::class.java.classLoader) as? Int
            bookStatus = parcel.readString()
            img = parcel.readString()
            book_name = parcel.readString()
            author_name = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeValue(bookId)
            dest.writeString(bookStatus)
            dest.writeString(img)
            dest.writeString(book_name)
            dest.writeString(author_name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BookInfoChapterData> {
            override fun createFromParcel(parcel: Parcel): BookInfoChapterData {
                return BookInfoChapterData(parcel)
            }

            override fun newArray(size: Int): Array<BookInfoChapterData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
