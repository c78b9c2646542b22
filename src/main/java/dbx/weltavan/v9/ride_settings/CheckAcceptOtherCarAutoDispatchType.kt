package dbx.weltavan.v9.ride_settings

import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.model.api_object.AutoDispatchObj

//接受其他車登類別
class CheckAcceptOtherCarAutoDispatchType : TypeToken<AutoDispatchObj>()
