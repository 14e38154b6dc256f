package com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders.dto;

/**
 * An empty block of an article.
 */
public class ArticleBlankElement {
}
