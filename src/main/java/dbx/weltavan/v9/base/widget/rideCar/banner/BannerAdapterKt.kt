/*
 * Builds a new mutable list of three fixed banner models, each pairing an image file name with a
 * link. JvmName sets the class name that Java callers use for this top-level function.
 */
@file:JvmName("BannerAdapterKt")

package dbx.weltavan.v9.base.widget.rideCar.banner

fun defaultListBannerModel(): MutableList<RideCarAdModel> {
    val list = mutableListOf<RideCarAdModel>()
    list.add(
        RideCarAdModel(
            "FSS_1_1_20210114_135445944.jpg",
            "https://www.fleet-portal.example/Article?fid\\u003d70\\u0026sid\\u003d4517\\u0026tid\\u003d4519"
        )
    )
    list.add(
        RideCarAdModel(
            "FSS_1_1_20201223_122701404.jpg",
            "https://lihi1.com/ppdHX"
        )
    )
    list.add(
        RideCarAdModel(
            "FSS_1_1_20200825_152104179.jpg",
            "https://wds.fleet-portal.example/"
        )
    )
    return list
}
