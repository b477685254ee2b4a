package com.fenriren.zyon

/**
 * Esconde o indicador de carregamento.
 */
internal fun clearLoadingCoroutine(activity: SeriesActivity) {
    // Only hides the indicator. Other loading flags stay as they are.
    setLoadingVisible(activity, false)
}
