package photogrid.photoeditor.makeupsticker.ad;

public class AdTaskStub
{
  /**
   * Ad stand-in: there is no ad SDK behind it, so no ad is run.
   */
  public void execute()
  {
  }
}
