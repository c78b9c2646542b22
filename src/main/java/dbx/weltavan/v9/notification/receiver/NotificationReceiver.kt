package dbx.weltavan.v9.notification.receiver

const val FCM_INTENT = "FcmIntent"
