/*
 * Wraps the detail UI state of each point program in one sealed type, so callers can branch
 * exhaustively and read the program's PointType through type.
 */
package dbx.weltavan.v9.point

import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.point.detail.AsiaMilesPointDetailUiState
import dbx.weltavan.v9.point.detail.CtbcPointDetailUiState
import dbx.weltavan.v9.point.detail.HappyGoPointDetailUiState
import dbx.weltavan.v9.point.detail.SinoPacPointDetailUiState

sealed interface PointDetailState {

	data class Ctbc(
		val uiState: CtbcPointDetailUiState,
	) : PointDetailState {

		/**
		 * Declared in the body, not the constructor, so type stays out of equals, hashCode, copy
		 * and toString.
		 */
		override val type: PointType = PointType.CTBC
	}

	data class SinoPac(
		val uiState: SinoPacPointDetailUiState,
	) : PointDetailState {

		override val type: PointType = PointType.SinoPac
	}

	data class AsiaMiles(
		val uiState: AsiaMilesPointDetailUiState,
	) : PointDetailState {

		override val type: PointType = PointType.ASIA_MILES
	}

	data class HappyGo(
		val uiState: HappyGoPointDetailUiState,
	) : PointDetailState {

		override val type: PointType = PointType.HAPPY_GO
	}

	val type: PointType
}
