// Stand-in for BRVAH's com.chad.library.adapter.base.entity.MultiItemEntity under the name the
// models import: the same interface.
package entity

typealias ItemTypeProvider = com.chad.library.adapter.base.entity.MultiItemEntity
