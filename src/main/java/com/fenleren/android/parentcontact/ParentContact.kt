/*
 * Carries a parent's contact details for Gson to serialize under the listed names. Sender, phone,
 * email and contact source are optional, and the source has a fixed default. Equality, hashing and
 * toString cover the five constructor fields, while parentSex is a fixed field outside the
 * constructor and plays no part in them.
 */
package com.fenleren.android.parentcontact

import com.google.gson.annotations.SerializedName

class ParentContact(
        @SerializedName("senderName")
        private val senderName: String? = null,

        @SerializedName("parentName")
        private val parentName: String,

        @SerializedName("phoneNumber")
        private val phoneNumber: String? = null,

        @SerializedName("email")
        private val email: String? = null,

        @SerializedName("contactSource")
        private val contactSource: String? = "3_rubies_app")
{
    /**
     * This is not a constructor parameter, so every instance built through the constructor starts
     * with this value.
     */
    @SerializedName("parentSex")
    private val parentSex: String = "M"

    override fun equals(other: Any?): Boolean = this === other || (other is ParentContact &&
            senderName == other.senderName &&
            parentName == other.parentName &&
            phoneNumber == other.phoneNumber &&
            email == other.email &&
            contactSource == other.contactSource)

    override fun hashCode(): Int = (senderName?.hashCode() ?: 0).let {
        (it * 31 + parentName.hashCode()).let {
            (it * 31 + (phoneNumber?.hashCode() ?: 0)).let {
                (it * 31 + (email?.hashCode() ?: 0)).let {
                    (it * 31 + (contactSource?.hashCode() ?: 0))
                }
            }
        }
    }

    override fun toString(): String = "ParentContact(senderName=$senderName, parentName=$parentName, phoneNumber=$phoneNumber, email=$email, contactSource=$contactSource)"
}
