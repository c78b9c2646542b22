/*
 * Edge length in pixels that uploaded avatars are scaled to.
 */
@file:JvmName("ProfileInteractorKt")

package dbx.weltavan.v9.mine.profile

const val AVATAR_TARGET_SIZE = 300
