package photogrid.photoeditor.makeupsticker.material;

/**
 *
 * 支持以下模块素材
 */
public enum MaterialEnum {

    PIP, //画中画模板
    BLEND,//混合模式模板
    SPLASH,//局部颜色模板
    STICKER //贴纸
}
