/*
 * Has no members, so its instances hold no data and no behavior.
 */
package com.torravio.renlatia.core.domain.entities.article;

public class ArticleImageElement {
}
