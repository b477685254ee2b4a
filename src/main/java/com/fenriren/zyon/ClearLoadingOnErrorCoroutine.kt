package com.fenriren.zyon

/**
 * Esconde o indicador de carregamento após um erro.
 */
internal fun clearLoadingOnErrorCoroutine(activity: SeriesActivity) {
    // Only hides the indicator. No error is shown here.
    setLoadingVisible(activity, false)
}
